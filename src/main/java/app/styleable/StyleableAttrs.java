/*
 * Holds fixed tables of integer attribute resource ids, one public static final array per group,
 * reached statically because the abstract class has no other members. Within every array the ids
 * are in ascending order, and any code that reads an array by index depends on those positions, so
 * inserting, removing or reordering an entry shifts the index of each entry after it. Several ids
 * recur in more than one array, and each copy must be edited separately.
 */
package app.styleable;

// Attribute resource id arrays.
public abstract class StyleableAttrs {

    /**
     * The six ids 2130968890 to 2130968895 and also 2130969320, 2130969498, 2130969625 and
     * 2130969761 appear in switchAttrs too, while 2130968647, 2130968654, 2130969136, 2130969629
     * and 2130969775 recur in appBarLayoutAttrs.
     */
    public static final int[] actionBarAttrs = new int[]{
        2130968647, 2130968654, 2130968655, 2130968890, 2130968891, 2130968892, 2130968893,
        2130968894, 2130968895, 2130968934, 2130968953, 2130968954, 2130969016, 2130969136,
        2130969144, 2130969150, 2130969151, 2130969155, 2130969174, 2130969197, 2130969320,
        2130969449, 2130969498, 2130969505, 2130969506, 2130969625, 2130969629, 2130969761,
        2130969775
    };

    /**
     * Single-entry arrays such as this one, alertDialogAttrs and dividerAttrs hold their only id
     * at index 0.
     */
    public static final int[] activityChooserAttrs = new int[]{
        16842931
    };

    public static final int[] alertDialogAttrs = new int[]{
        16843071
    };

    /**
     * Five of its six ids are also in actionBarAttrs; 2130968805 is the exception.
     */
    public static final int[] appBarLayoutAttrs = new int[]{
        2130968647, 2130968654, 2130968805, 2130969136, 2130969629, 2130969775
    };

    public static final int[] autoCompleteAttrs = new int[]{
        16842994, 2130968720, 2130968723, 2130969309, 2130969310, 2130969445, 2130969569,
        2130969577
    };

    public static final int[] buttonBarAttrs = new int[]{
        16843033, 2130969595, 2130969758, 2130969759
    };

    public static final int[] cardViewAttrs = new int[]{
        16843074, 2130969752, 2130969753, 2130969754
    };

    /**
     * Starts with 16842804, the same id as at index 0 of chipAttrs and searchViewAttrs.
     */
    public static final int[] checkboxAttrs = new int[]{
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * The ids 2130969112, 2130969121, 2130969671 and 2130969726 are also in spinnerAttrs, where
     * they are the last four entries.
     */
    public static final int[] chipAttrs = new int[]{
        16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968966,
        2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130968974,
        2130969020, 2130969076, 2130969112, 2130969121, 2130969223, 2130969302, 2130969671,
        2130969726
    };

    /**
     * Longest of the tables; because entries are in ascending order, adding an id here moves every
     * larger id one index further along.
     */
    public static final int[] coordinatorAttrs = new int[]{
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
        2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
        2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
        2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
        2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614,
        2130968619, 2130968620, 2130968621, 2130968622, 2130968639, 2130968693, 2130968712,
        2130968713, 2130968714, 2130968715, 2130968716, 2130968725, 2130968726, 2130968752,
        2130968763, 2130968818, 2130968819, 2130968820, 2130968822, 2130968823, 2130968824,
        2130968825, 2130968850, 2130968852, 2130968874, 2130968905, 2130968950, 2130968951,
        2130968952, 2130968956, 2130968961, 2130968978, 2130968979, 2130968982, 2130968983,
        2130968984, 2130969150, 2130969168, 2130969305, 2130969306, 2130969307, 2130969308,
        2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
        2130969318, 2130969319, 2130969475, 2130969476, 2130969477, 2130969497, 2130969499,
        2130969513, 2130969515, 2130969516, 2130969517, 2130969542, 2130969543, 2130969544,
        2130969545, 2130969587, 2130969588, 2130969636, 2130969694, 2130969696, 2130969697,
        2130969698, 2130969700, 2130969701, 2130969702, 2130969703, 2130969714, 2130969715,
        2130969778, 2130969779, 2130969781, 2130969782, 2130969818, 2130969832, 2130969833,
        2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840,
        2130969841
    };

    public static final int[] dividerAttrs = new int[]{
        2130968623
    };

    public static final int[] drawerArrowAttrs = new int[]{
        16843016, 2130968749, 2130968750, 2130968751
    };

    public static final int[] flowLayoutAttrs = new int[]{
        16843015, 2130968717, 2130968727, 2130968728
    };

    public static final int[] fontFamilyAttrs = new int[]{
        2130968635, 2130968636, 2130968673, 2130968817, 2130968970, 2130969128, 2130969586,
        2130969737
    };

    /**
     * Shares 16842927 with switchAttrs, where both hold it at index 0, and 2130968954 with
     * actionBarAttrs.
     */
    public static final int[] gradientAttrs = new int[]{
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968954, 2130968959, 2130969383,
        2130969565
    };

    public static final int[] imageFilterAttrs = new int[]{
        16843436, 16843437
    };

    /**
     * Five of these six ids also occur in menuItemAttrs; 16843232 does not, so the two arrays are
     * not interchangeable.
     */
    public static final int[] listViewAttrs = new int[]{
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int[] menuItemAttrs = new int[]{
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
        16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613,
        2130968625, 2130968889, 2130969161, 2130969162, 2130969456, 2130969563, 2130969784
    };

    public static final int[] navigationAttrs = new int[]{
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969503,
        2130969619
    };

    /**
     * Holds 16843126 at index 0, while seekBarAttrs holds the same id at index 1, so one id sits
     * at different indices in the two arrays.
     */
    public static final int[] pagerAttrs = new int[]{
        16843126, 16843465, 2130969465
    };

    public static final int[] popupAttrs = new int[]{
        2130969467, 2130969473
    };

    public static final int[] searchViewAttrs = new int[]{
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968628,
        2130968629, 2130968640, 2130968798, 2130968879, 2130968944, 2130969131, 2130969135,
        2130969143, 2130969163, 2130969225, 2130969510, 2130969511, 2130969539, 2130969540,
        2130969541, 2130969624, 2130969633, 2130969813, 2130969824
    };

    /**
     * Its last id, 2130969498, is also in actionBarAttrs and switchAttrs.
     */
    public static final int[] seekBarAttrs = new int[]{
        16842930, 16843126, 16843131, 16843362, 2130969498
    };

    public static final int[] spinnerAttrs = new int[]{
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 16844165, 2130969112, 2130969121, 2130969671, 2130969726
    };

    public static final int[] switchAttrs = new int[]{
        16842927, 16843072, 2130968718, 2130968806, 2130968807, 2130968890, 2130968891,
        2130968892, 2130968893, 2130968894, 2130968895, 2130969320, 2130969322, 2130969376,
        2130969384, 2130969446, 2130969447, 2130969498, 2130969625, 2130969627, 2130969628,
        2130969761, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770,
        2130969772, 2130969773
    };

    public static final int[] tabLayoutAttrs = new int[]{
        16842752, 16842970, 2130969469, 2130969472, 2130969736
    };

    public static final int[] textAppearanceAttrs = new int[]{
        16842964, 2130968656, 2130968657
    };

    /**
     * Shares 16842960 with listViewAttrs and menuItemAttrs, and 16842994 with autoCompleteAttrs.
     */
    public static final int[] toolbarAttrs = new int[]{
        16842960, 16842994, 16842995
    };
}
