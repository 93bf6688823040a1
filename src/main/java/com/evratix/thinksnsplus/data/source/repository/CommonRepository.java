package com.evratix.thinksnsplus.data.source.repository;

/**
 * Repository handed to the presenters; no screen here calls it yet.
 */
public class CommonRepository {
}
