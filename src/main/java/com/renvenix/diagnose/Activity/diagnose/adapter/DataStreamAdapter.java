/*
 * Binds a list of live data-stream readings to list rows and tracks which rows are checked for
 * graphing. Each row shows a title, value, unit and an optional standard range. The readings come
 * in through setDataStreams, which applies the saved data-stream setting to them. A separate list
 * of checked flags records selections by position; it is sized from the constructor's mask string
 * or by resetCheckStates. getView colours a value red when it falls outside the sample minimum and
 * maximum found by item id, or, when there is no sample, when the bean's value status is "1". In
 * check mode at most four graphable rows can be checked through clicks; outside check mode a row
 * click goes to the OnItemCheckListener; getCheckedMask and getSelectedIndexes turn the flags back
 * into a "1"/"0" string or a list of positions.
 */
package com.renvenix.diagnose.Activity.diagnose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.Common.DataStreamUtils;
import com.renvenix.diagnose.Common.DiagnoseSettings;
import com.renvenix.diagnose.Common.TextUtil;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.framework.config.ConfigStore;
import com.renvenix.framework.utils.ToastUtils;
import com.renvenix.physics.utils.Logger;
import com.renvenix.x431.diag.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DataStreamAdapter
        extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Its size is set apart from dataStreams, by the constructor mask length or by
     * resetCheckStates, so the readers below treat positions past its end as unchecked instead of
     * failing.
     */
    private List<Boolean> checkedStates = new ArrayList<>(); // 选中数据标识
    private List<BasicDataStreamBean> dataStreams = new ArrayList<>(); // 存放数据流列表
    /**
     * Optional lookup from a stream title to a display title; a missing map, a missing entry or an
     * empty entry falls back to the raw title.
     */
    private SerializableMap dataMap;
    /**
     * Standard values are shown when this equals "1", compared ignoring case, or whenever sample
     * data is present.
     */
    private String showStandardFlag = "0";
    /**
     * Refilled on each getSelectedIndexes call, so every caller gets this same list object and
     * sees it change on the next call.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Read once in the constructor; when true, rows without a unit can still be checked, clicked
     * and show the graph button.
     */
    private boolean allowGraphNoUnit = false;
    /**
     * Prints at most two decimals and drops trailing zeros, so 12.50 shows as 12.5 and 3.0 shows
     * as 3.
     */
    DecimalFormat numberFormat = new DecimalFormat("0.##");

    /**
     * The last row view inflated by getView; both over-limit toasts use it as their anchor view.
     */
    View itemView;
    // 标记数据流界面模式（浏览，选择），默认为浏览模式
    private boolean checkMode = false;
    /**
     * When true, getView attaches no row click listener to rows that have a unit.
     */
    private boolean readOnly = false;
    // 数据流项选择事件监听
    private OnItemCheckListener checkListener;

    private ArrayList<BasicSampleDataStreamBean> sampleDataStreams = null;
    /**
     * Sample ranges are looked up only when this is true; it and sampleDataStreams are set
     * together through setSampleData.
     */
    private boolean hasSampleData = false;

    /**
     * Last clicked or selected position, -1 until one is set; getView does not read it.
     */
    private int selectedPosition = -1;
    // 自定义List View Adapter的构造函数
    public DataStreamAdapter(String typeTitle, String checkedStateMask,
                             Context context, boolean isReadOnly) {
        super();

        // Only the mask's length matters: every flag starts false whatever characters the mask
        // holds.
        this.initCheckedStates(checkedStateMask);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        allowGraphNoUnit = ConfigStore.getInstance(this.context).getBoolean("is_allow_grap_no_unit", false);
        this.readOnly = isReadOnly;
    }

    /**
     * Does not request a refresh, so new sample ranges appear on the next redraw.
     */
    public void setSampleData(boolean hasSampleData,
                              ArrayList<BasicSampleDataStreamBean> sampleDataStreams) {
        this.hasSampleData = hasSampleData;
        this.sampleDataStreams = sampleDataStreams;
    }


    /**
     * 根据数据流Id，获取数据流对象
     */
    private BasicSampleDataStreamBean findSampleById(String id) {
        // Linear scan that returns the first sample whose id equals the given id, or null when the
        // list is null, empty or holds no match.
        if (sampleDataStreams == null || sampleDataStreams.size() == 0) {
            return null;
        }
        for (int i = 0; i < sampleDataStreams.size(); i++) {
            if (sampleDataStreams.get(i).getId().equals(id)) {
                return sampleDataStreams.get(i);
            }
        }

        return null;
    }

    /**
     * Leaving check mode clears every flag but keeps the list's size; entering check mode keeps
     * the existing flags. Neither case requests a refresh.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        if (!checkMode && checkedStates != null) {
            if (checkedStates.size() <= 0)
                return;
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, false);
            }
        }
    }

    // 设置数据选择事件监听对象
    public void setOnItemCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setDataMap(SerializableMap dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * Rebuilds the shared list from the flags; flags false, true, false, true give [1, 3].
     */
    public ArrayList<Integer> getSelectedIndexes() {
        selectedIndexes.clear();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (hasCheckedAt(i))
                selectedIndexes.add(i);
        }
        return selectedIndexes;
    }

    public int getCount() {
        return (dataStreams != null) ? dataStreams.size() : 0;
    }

    /**
     * Returns the position itself, not the bean.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void setStandardFlag(String standardFlag) {
        this.showStandardFlag = standardFlag;
    }

    /**
     * Recycles convertView through its ViewHolder tag. Every field, colour, activated state and
     * listener is set again on each call, because a recycled row still carries the previous item's
     * state.
     */
    public synchronized View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_datastream, null);
            itemView = convertView;
            holder.titleText = convertView.findViewById(R.id.title);
            holder.valueText = convertView.findViewById(R.id.value);
            TextPaint tp = holder.valueText.getPaint();
            tp.setFakeBoldText(true);

            holder.unitText = convertView.findViewById(R.id.unit);
            holder.standardValueText = convertView
                    .findViewById(R.id.standValue);

            holder.checkBox = convertView
                    .findViewById(R.id.cb_list_select);
            holder.grapButton = convertView
                    .findViewById(R.id.grap_btn);
            holder.grapLayout = convertView
                    .findViewById(R.id.layout_grap_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty id, or no sample data, leaves both bounds NaN and hasLeastAndMax false, so the
        // bean's own standard value and value status are used instead.
        holder.itemId = dataStreams.get(position).getId();
        BasicSampleDataStreamBean dataStream = null;
        double dbLeast = Double.NaN;
        double dbMax = Double.NaN;
        boolean hasLeastAndMax = false;
        if (TextUtils.isEmpty(holder.itemId) == false && hasSampleData) {
            dataStream = findSampleById(holder.itemId);
            if (dataStream != null) {
                hasLeastAndMax = true;
                dbLeast = dataStream.getDbLeastValue();
                dbMax = dataStream.getDbMaximalValue();
            }
        }

        String key = dataStreams.get(position).getTitle();
        if (dataMap != null && dataMap.getMap() != null) {
            String value = dataMap.getMap().get(key);
            if (TextUtils.isEmpty(value) == false) {
                holder.titleText.setText(value);
            } else {
                holder.titleText.setText(key);
            }
        } else {
            holder.titleText.setText(key);
        }

        // A sample range takes priority over the bean's standard value text; for example, least
        // 0.5 and max 12.0 display as "0.5 - 12".
        if ((showStandardFlag.compareToIgnoreCase("1") == 0)
                || (hasSampleData == true)) {
            holder.standardValueText.setVisibility(View.VISIBLE);
            if (hasLeastAndMax) {
                setTextOrEmpty(
                        holder.standardValueText,
                        numberFormat.format(dbLeast) + " - "
                                + numberFormat.format(dbMax));
            } else {
                setTextOrEmpty(holder.standardValueText, dataStreams.get(position)
                        .getStandardvalue());
            }

        } else {
            holder.standardValueText.setVisibility(View.GONE);
        }

        int textColor = Color.rgb(177, 177, 177);
        double dbValue = dataStreams.get(position).getDbValue();
        boolean outOfLimit = false;
        if (hasLeastAndMax) {
            // Out of limit means strictly outside the range: with least 10 and max 20, a value of
            // 20 is in range and 20.1 is out. A NaN value compares false both ways, so it never
            // counts as out of limit.
            if ((dbMax < dbValue) || (dbLeast > dbValue)) {
                outOfLimit = true;
            }
        }

        // Reset first because the view may come from an out-of-limit row; an activated row is one
        // whose value is shown in red.
        convertView.setActivated(false);
        int valueColor;
        if (hasLeastAndMax) {
            if (outOfLimit) {
                convertView.setActivated(true);
                valueColor = this.context.getResources().getColor(
                        R.color.datastream_show_value_red);
            } else {
                valueColor = this.context.getResources().getColor(
                        R.color.crp_text_color_normal);
            }
            setItemColors(holder, textColor, valueColor, textColor);
        } else {
            // Without a sample range, the bean's value status decides: "1", in any case, marks the
            // value abnormal.
            if ((dataStreams.get(position).getValuestatus()) != null
                    && (dataStreams.get(position).getValuestatus()).compareToIgnoreCase("1") == 0) {

                valueColor = this.context.getResources().getColor(
                        R.color.datastream_show_value_red);
                setItemColors(holder, textColor, valueColor,
                        textColor);
                convertView.setActivated(true);
            } else {
                valueColor = this.context.getResources().getColor(
                        R.color.crp_text_color_normal);
                setItemColors(holder, textColor, valueColor, textColor);
            }
        }


        holder.valueText.setText(dataStreams.get(position).getValue());

        holder.unitText.setText(dataStreams.get(position).getUnit());

        if (!checkMode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The box stays enabled if the row is already checked; otherwise the row must be
            // graphable and fewer than four rows may be checked.
            boolean isCheckStatus = true;

            // Reads as: not checked AND ((no unit AND unitless graphs not allowed) OR at least
            // four already checked).
            if (!isChecked(position)
                    && (TextUtils.isEmpty(dataStreams.get(position).getUnit()) && !allowGraphNoUnit
                    || getCheckedCount() >= 4)) {
                isCheckStatus = false;
            }
            // Chooses one of three backgrounds: checked, normal, or disabled.
            if (isChecked(position)) {
                holder.checkBox
                        .setBackground(context.getResources().
                                getDrawable(R.drawable.checkbox_red_cheched));
            } else if (isCheckStatus) {
                holder.checkBox
                        .setBackground(context.getResources().
                                getDrawable(R.drawable.checkbox_red_normal));
            } else {
                holder.checkBox
                        .setBackground(context.getResources().
                                getDrawable(R.drawable.checkbox_red_disable));
            }
            final int itemPosition = position;

            // Disabled boxes get a null listener, so a recycled row does not keep a toggle from
            // its previous item.
            holder.checkBox.setOnClickListener(isCheckStatus ? new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    toggleCheck(itemPosition);
                }
            } : null);
        }
        // Rows that cannot be graphed hide the graph button and get an italic blue title. The
        // empty click listener replaces any listener left from a recycled row.
        if (TextUtils.isEmpty(dataStreams.get(position).getUnit()) && !allowGraphNoUnit) {
            holder.grapButton.setVisibility(View.GONE);
            holder.grapLayout.setOnClickListener(null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //没有单位
            holder.titleText.setTypeface(null, Typeface.ITALIC);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            holder.grapButton.setVisibility(View.VISIBLE);
            holder.titleText.setTypeface(null, Typeface.NORMAL);
            holder.titleText.setTextColor(textColor);
            if (checkMode) {
                holder.grapButton
                        .setBackground(context.getResources().
                                getDrawable(R.drawable.data_stream_grap_btn));
            } else {
                holder.grapButton.setBackground(context.getResources()
                        .getDrawable(R.drawable.data_stream_grap_btn));
            }
            // In read-only mode no listener is set here, so a recycled view may keep the listener
            // it had before.
            if (!readOnly) {
                final int itemPosition = position;
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // In check mode a click unchecks a checked row, or checks a new row only
                        // while fewer than four are checked. Outside check mode the position goes
                        // to the listener. In both modes the position is remembered.
                        if (checkMode) {
                            if (isChecked(itemPosition)) {
                                toggleCheck(itemPosition);
                            } else if (getCheckedCount() < 4) {
                                toggleCheck(itemPosition);
                            }

                        } else if (checkListener != null) {
                            checkListener.onItemChecked(itemPosition);
                        }
                        selectedPosition = itemPosition;
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * The standard value text takes the unit colour, and the value typeface is reset to the
     * default.
     */
    private void setItemColors(ViewHolder holder, int titleTextColor,
                               int valueTextColor, int unitColor) {
        holder.titleText.setTextColor(titleTextColor);
        holder.valueText.setTextColor(valueTextColor);
        holder.valueText.setTypeface(Typeface.DEFAULT);
        holder.unitText.setTextColor(unitColor);
        holder.standardValueText.setTextColor(unitColor);
    }

    /**
     * Clears the view for empty input, so a recycled row never shows the previous item's text.
     */
    private void setTextOrEmpty(TextView view, String value) {
        if (TextUtil.isEmpty(value)) {
            view.setText("");
        } else {
            view.setText(value);
        }
    }

    /**
     * Replaces the list with the result of applying the saved data-stream setting. The checked
     * flags are not resized here; resetCheckStates is what keeps them in step with the list.
     */
    public void setDataStreams(ArrayList<BasicDataStreamBean> dataStreams) {
        this.dataStreams = DataStreamUtils.applySetting(DiagnoseSettings.getDataStreamSetting(context),
                dataStreams);
        notifyDataSetChanged();//適配器調用notifyDataSetChanged()方法來更新UI
    }

    /**
     * 选中数据流item
     *
     * @param position 选中顺位
     */
    public void selectItem(final int position) {
        if (dataStreams.size() <= 0 || dataStreams.get(position).equals("")) {
            return;
        }

        if (dataStreams.size() <= position) {
            return;
        }

        // A flag changes only in check mode and only for a graphable row: a checked row is
        // unchecked, a fifth check is refused with a toast, and otherwise the flag is set if the
        // flags list reaches this position.
        if (checkMode
                && (!TextUtils.isEmpty(dataStreams.get(position).getUnit()) || allowGraphNoUnit)) {

            if (isChecked(position)) {
                checkedStates.set(position, false);
            } else if (getCheckedCount() >= 4) {
                if (getCheckedCount() >= 4) {
                    // Any exception from the toast is swallowed, so the position is still stored
                    // and the list refreshed below.
                    try {
                        // 添加数据流弹出框
                        ToastUtils.show(itemView, context, context.getString(R.string.graph_over_limit));
                    } catch (Exception e) {

                    }
                }
            } else if (checkedStates.size() > position) {
                checkedStates.set(position, true);
            }
        }

        // The position is stored and the list refreshed even when no flag changed.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 按字符串长度初始化checkBox状态
     *
     * @param checkedState checkBox状态
     */
    private void initCheckedStates(String checkedState) {
        // A null mask throws here, since only its length is read.
        checkedStates.clear();
        for (int i = 0; i < checkedState.length(); i++) {
            checkedStates.add(false);
        }
    }

    /**
     * Resizes the flags to nCheckCount entries, all false; zero or a negative count leaves the
     * list empty.
     */
    public void resetCheckStates(int nCheckCount) {
        checkedStates.clear();
        for (int i = 0; i < nCheckCount; i++) {
            checkedStates.add(false);
        }
    }

    /**
     * 根据下标获取checkBox状态
     *
     * @param position 下标
     */
    private boolean hasCheckedAt(int position) {
        // A position past the list end returns false through the caught exception instead of
        // throwing.
        if (checkedStates == null || checkedStates.size() <= 0)
            return false;

        try {
            return checkedStates.get(position).booleanValue();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 根据列表下标判断数据是否被选择
     *
     * @param position 下标
     */
    private boolean isChecked(int position) {
        // Same result as hasCheckedAt; an out-of-range position also gives false.
        try {
            if (checkedStates.get(position).booleanValue()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 点击数据列表选择图标
     *
     * @param position 下标
     */
    private boolean toggleCheck(final int position) {
        Logger.info("ykw", "datastream show list setitem:" + position
                + ",check item:" + isChecked(position) + ",getselectNum:" + getCheckedCount());
        // A position past the flags list changes nothing and returns false.
        if (checkedStates.size() > position) {
            if (isChecked(position)) {
                // 0 清除选择绘图状态
                checkedStates.set(position, false);
                notifyDataSetChanged();
                return true;
            } else {// 未绘图时的处理
                // Sets the flag unless exactly four rows are already checked; at four it shows the
                // over-limit toast and returns false.
                if (getCheckedCount() != 4) {// 选择绘图未超4个项目
                    checkedStates.set(position, true);
                    notifyDataSetChanged();
                    return true;
                } else { // 超出
                    ToastUtils.show(itemView, context, context.getString(R.string.graph_over_limit));
                }
            }
        }
        return false;
    }

    /**
     * Sets every flag to the given value without the four-row limit that clicks apply.
     */
    public void setAllChecked(boolean checked) {
        if (checkedStates == null || checkedStates.size() <= 0)
            return;
        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, checked);
        }
        notifyDataSetChanged();//適配器調用notifyDataSetChanged()方法來更新UI
    }

    /**
     * Checks startPos through endPos inclusive, cut off at the list end; for example, 2 to 9 on
     * six flags sets indexes 2, 3, 4 and 5. The four-row limit does not apply.
     */
    public void checkRange(int startPos, int endPos) {
        if (checkedStates == null || checkedStates.size() <= 0)
            return;
        for (int i = startPos; i < checkedStates.size(); i++) {
            if (i > endPos)
                break;
            checkedStates.set(i, true);
        }
        notifyDataSetChanged();//適配器調用notifyDataSetChanged()方法來更新UI
    }

    /**
     * Inverts each flag, so 1,0,0 becomes 0,1,1; no limit is applied.
     */
    public void toggleAll() {
        if (checkedStates == null || checkedStates.size() <= 0)
            return;
        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, !checkedStates.get(i));
        }
        notifyDataSetChanged();//適配器調用notifyDataSetChanged()方法來更新UI
    }

    /**
     * One character per flag, for example checks at 0 and 2 of four flags give "1010". This
     * matches the length of the constructor mask, or of the size given to resetCheckStates.
     */
    public String getCheckedMask() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checkedStates.size(); i++) {
            String checkedChar = "0";
            if (hasCheckedAt(i))
                checkedChar = "1";
            builder.append(checkedChar);
        }
        return builder.toString();
    }

    public int getCheckedCount() {
        int checkCount = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (hasCheckedAt(i))
                checkCount++;
        }
        return checkCount;
    }

    /**
     * Receives the position of a graphable row clicked outside check mode, unless the adapter is
     * read-only.
     */
    public interface OnItemCheckListener {
        public void onItemChecked(int position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * @param position 当前选中的的graph
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();//適配器調用notifyDataSetChanged()方法來更新UI
    }

    /**
     * Applies the current data-stream setting again to the list already held, then redraws.
     */
    public void refreshData() {
        dataStreams = DataStreamUtils.applySetting(DiagnoseSettings.getDataStreamSetting(context),
                dataStreams);
        notifyDataSetChanged();//適配器調用notifyDataSetChanged()方法來更新UI
    }

    /**
     * Row views cached as the row's tag when it is inflated, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView checkBox;
        TextView titleText;
        TextView valueText;
        TextView unitText;
        TextView standardValueText;
        TextView grapButton;
        LinearLayout grapLayout;
        String itemId;
    }
}
