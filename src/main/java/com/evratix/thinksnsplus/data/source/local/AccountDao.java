package com.evratix.thinksnsplus.data.source.local;

/**
 * Local store handed to the presenters; no screen here reads it yet.
 */
public class AccountDao {
}
