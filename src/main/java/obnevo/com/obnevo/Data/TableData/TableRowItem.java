package obnevo.com.obnevo.Data.TableData;

/**
 * One row of a list: what kind of row it is (an ItemID), the object it shows and, for rows that
 * show a value beside it, that value. The shared ids start at 100, clear of the ids that the
 * adapters number from 0 themselves.
 */
public class TableRowItem {

    public static final Integer ItemIDSpacer = 100;
    public static final Integer ItemIDHeader = 101;
    public static final Integer ItemIDFooter = 102;
    public static final Integer ItemIDDefault = 103;
    public static final Integer ItemIDDefaultSmall = 104;
    public static final Integer ItemIDDefaultImage = 105;
    public static final Integer ItemIDDefaultCenter = 106;
    public static final Integer ItemIDSwitch = 107;
    public static final Integer ItemIDLeftImage = 108;
    public static final Integer ItemIDLeftCheck = 109;
    public static final Integer ItemIDGraph = 110;
    public static final Integer ItemIDGraphPie = 111;
    public static final Integer ItemIDGraphBar = 112;
    public static final Integer ItemIDAAMGoal = 113;
    public static final Integer ItemIDFoodName = 114;
    public static final Integer ItemIDDailyTotals = 115;
    public static final Integer ItemIDInputHorizontal = 116;
    public static final Integer ItemIDMoreGoals = 117;

    private final Integer mViewItemID;
    private final Object mObject;
    private final Object mValues;

    public TableRowItem(Integer viewItemID) {
        this(viewItemID, null, null);
    }

    public TableRowItem(Integer viewItemID, Object object) {
        this(viewItemID, object, null);
    }

    public TableRowItem(Integer viewItemID, Object object, Object values) {
        mViewItemID = viewItemID;
        mObject = object;
        mValues = values;
    }

    public static TableRowItem spacerItem() {
        return new TableRowItem(ItemIDSpacer);
    }

    public Integer getViewItemID() {
        return mViewItemID;
    }

    public Object getObject() {
        return mObject;
    }

    public Object getValues() {
        return mValues;
    }
}
