package unnamed;

import com.valvitix.babypics.R;

/**
 * Sticker drawables shown by GridAdapter, one array per category. Each array holds
 * prefix_1, prefix_2, ... in order, so grid position p shows the sticker prefix_(p+1) that
 * CreatePictureActivity.onItemSelected adds for that position.
 */
public class GridImages {

    // category 0: f_
    public static int[] zeroGrid = {
            R.drawable.f_1, R.drawable.f_2, R.drawable.f_3, R.drawable.f_4, R.drawable.f_5, R.drawable.f_6,
            R.drawable.f_7, R.drawable.f_8, R.drawable.f_9, R.drawable.f_10, R.drawable.f_11, R.drawable.f_12,
            R.drawable.f_13, R.drawable.f_14, R.drawable.f_15, R.drawable.f_16, R.drawable.f_17, R.drawable.f_18,
            R.drawable.f_19, R.drawable.f_20, R.drawable.f_21, R.drawable.f_22, R.drawable.f_23, R.drawable.f_24,
            R.drawable.f_25, R.drawable.f_26, R.drawable.f_27, R.drawable.f_28, R.drawable.f_29, R.drawable.f_30
    };

    // category 1: a_
    public static int[] oneGrid = {
            R.drawable.a_1, R.drawable.a_2, R.drawable.a_3, R.drawable.a_4
    };

    // category 2: d_
    public static int[] twoGrid = {
            R.drawable.d_1, R.drawable.d_2, R.drawable.d_3, R.drawable.d_4
    };

    // category 3: m_
    public static int[] threeGrid = {
            R.drawable.m_1, R.drawable.m_2, R.drawable.m_3, R.drawable.m_4
    };

    // category 4: b_
    public static int[] fourthGrid = {
            R.drawable.b_1, R.drawable.b_2, R.drawable.b_3, R.drawable.b_4, R.drawable.b_5, R.drawable.b_6,
            R.drawable.b_7, R.drawable.b_8, R.drawable.b_9, R.drawable.b_10, R.drawable.b_11, R.drawable.b_12,
            R.drawable.b_13, R.drawable.b_14, R.drawable.b_15, R.drawable.b_16, R.drawable.b_17, R.drawable.b_18,
            R.drawable.b_19, R.drawable.b_20, R.drawable.b_21, R.drawable.b_22, R.drawable.b_23, R.drawable.b_24,
            R.drawable.b_25, R.drawable.b_26, R.drawable.b_27, R.drawable.b_28, R.drawable.b_29, R.drawable.b_30,
            R.drawable.b_31, R.drawable.b_32, R.drawable.b_33, R.drawable.b_34, R.drawable.b_35, R.drawable.b_36,
            R.drawable.b_37, R.drawable.b_38, R.drawable.b_39, R.drawable.b_40
    };

    // category 5: e_
    public static int[] fiveGrid = {
            R.drawable.e_1, R.drawable.e_2, R.drawable.e_3, R.drawable.e_4
    };

    // category 6: p_
    public static int[] sixGrid = {
            R.drawable.p_1, R.drawable.p_2, R.drawable.p_3, R.drawable.p_4, R.drawable.p_5, R.drawable.p_6,
            R.drawable.p_7, R.drawable.p_8, R.drawable.p_9, R.drawable.p_10, R.drawable.p_11, R.drawable.p_12,
            R.drawable.p_13, R.drawable.p_14, R.drawable.p_15, R.drawable.p_16, R.drawable.p_17, R.drawable.p_18,
            R.drawable.p_19, R.drawable.p_20, R.drawable.p_21, R.drawable.p_22, R.drawable.p_23, R.drawable.p_24,
            R.drawable.p_25, R.drawable.p_26, R.drawable.p_27, R.drawable.p_28, R.drawable.p_29, R.drawable.p_30,
            R.drawable.p_31, R.drawable.p_32, R.drawable.p_33, R.drawable.p_34, R.drawable.p_35, R.drawable.p_36,
            R.drawable.p_37, R.drawable.p_38, R.drawable.p_39, R.drawable.p_40, R.drawable.p_41, R.drawable.p_42,
            R.drawable.p_43, R.drawable.p_44, R.drawable.p_45, R.drawable.p_46, R.drawable.p_47, R.drawable.p_48,
            R.drawable.p_49, R.drawable.p_50, R.drawable.p_51, R.drawable.p_52, R.drawable.p_53, R.drawable.p_54,
            R.drawable.p_55, R.drawable.p_56, R.drawable.p_57, R.drawable.p_58, R.drawable.p_59, R.drawable.p_60,
            R.drawable.p_61, R.drawable.p_62, R.drawable.p_63, R.drawable.p_64, R.drawable.p_65, R.drawable.p_66,
            R.drawable.p_67, R.drawable.p_68, R.drawable.p_69, R.drawable.p_70, R.drawable.p_71, R.drawable.p_72,
            R.drawable.p_73, R.drawable.p_74, R.drawable.p_75, R.drawable.p_76, R.drawable.p_77, R.drawable.p_78,
            R.drawable.p_79, R.drawable.p_80, R.drawable.p_81, R.drawable.p_82, R.drawable.p_83, R.drawable.p_84,
            R.drawable.p_85, R.drawable.p_86, R.drawable.p_87, R.drawable.p_88, R.drawable.p_89, R.drawable.p_90,
            R.drawable.p_91, R.drawable.p_92, R.drawable.p_93, R.drawable.p_94, R.drawable.p_95, R.drawable.p_96,
            R.drawable.p_97, R.drawable.p_98, R.drawable.p_99, R.drawable.p_100, R.drawable.p_101, R.drawable.p_102,
            R.drawable.p_103, R.drawable.p_104, R.drawable.p_105
    };

    // category 7: i_
    public static int[] sevenGrid = {
            R.drawable.i_1, R.drawable.i_2, R.drawable.i_3, R.drawable.i_4
    };

    // category 8: k_
    public static int[] eightGrid = {
            R.drawable.k_1, R.drawable.k_2, R.drawable.k_3, R.drawable.k_4, R.drawable.k_5, R.drawable.k_6,
            R.drawable.k_7, R.drawable.k_8, R.drawable.k_9, R.drawable.k_10, R.drawable.k_11, R.drawable.k_12,
            R.drawable.k_13, R.drawable.k_14, R.drawable.k_15, R.drawable.k_16, R.drawable.k_17, R.drawable.k_18,
            R.drawable.k_19, R.drawable.k_20, R.drawable.k_21, R.drawable.k_22, R.drawable.k_23, R.drawable.k_24,
            R.drawable.k_25, R.drawable.k_26, R.drawable.k_27, R.drawable.k_28, R.drawable.k_29, R.drawable.k_30,
            R.drawable.k_31, R.drawable.k_32, R.drawable.k_33, R.drawable.k_34, R.drawable.k_35, R.drawable.k_36,
            R.drawable.k_37, R.drawable.k_38, R.drawable.k_39, R.drawable.k_40, R.drawable.k_41, R.drawable.k_42,
            R.drawable.k_43, R.drawable.k_44, R.drawable.k_45, R.drawable.k_46, R.drawable.k_47, R.drawable.k_48,
            R.drawable.k_49, R.drawable.k_50, R.drawable.k_51, R.drawable.k_52, R.drawable.k_53, R.drawable.k_54,
            R.drawable.k_55, R.drawable.k_56, R.drawable.k_57, R.drawable.k_58, R.drawable.k_59, R.drawable.k_60,
            R.drawable.k_61, R.drawable.k_62, R.drawable.k_63, R.drawable.k_64, R.drawable.k_65, R.drawable.k_66,
            R.drawable.k_67, R.drawable.k_68, R.drawable.k_69, R.drawable.k_70, R.drawable.k_71, R.drawable.k_72,
            R.drawable.k_73, R.drawable.k_74, R.drawable.k_75, R.drawable.k_76, R.drawable.k_77, R.drawable.k_78,
            R.drawable.k_79, R.drawable.k_80, R.drawable.k_81, R.drawable.k_82, R.drawable.k_83, R.drawable.k_84,
            R.drawable.k_85, R.drawable.k_86
    };

    // category 9: l_
    public static int[] nineGrid = {
            R.drawable.l_1, R.drawable.l_2, R.drawable.l_3
    };

    // category 10: c_
    public static int[] tenGrid = {
            R.drawable.c_1, R.drawable.c_2, R.drawable.c_3, R.drawable.c_4, R.drawable.c_5, R.drawable.c_6,
            R.drawable.c_7, R.drawable.c_8, R.drawable.c_9, R.drawable.c_10, R.drawable.c_11, R.drawable.c_12,
            R.drawable.c_13, R.drawable.c_14, R.drawable.c_15, R.drawable.c_16, R.drawable.c_17, R.drawable.c_18,
            R.drawable.c_19, R.drawable.c_20, R.drawable.c_21, R.drawable.c_22, R.drawable.c_23, R.drawable.c_24,
            R.drawable.c_25, R.drawable.c_26, R.drawable.c_27, R.drawable.c_28, R.drawable.c_29, R.drawable.c_30,
            R.drawable.c_31, R.drawable.c_32, R.drawable.c_33, R.drawable.c_34, R.drawable.c_35, R.drawable.c_36,
            R.drawable.c_37, R.drawable.c_38, R.drawable.c_39, R.drawable.c_40, R.drawable.c_41, R.drawable.c_42,
            R.drawable.c_43, R.drawable.c_44, R.drawable.c_45, R.drawable.c_46, R.drawable.c_47, R.drawable.c_48,
            R.drawable.c_49, R.drawable.c_50, R.drawable.c_51, R.drawable.c_52, R.drawable.c_53, R.drawable.c_54,
            R.drawable.c_55, R.drawable.c_56, R.drawable.c_57, R.drawable.c_58, R.drawable.c_59, R.drawable.c_60,
            R.drawable.c_61, R.drawable.c_62, R.drawable.c_63, R.drawable.c_64, R.drawable.c_65, R.drawable.c_66,
            R.drawable.c_67, R.drawable.c_68, R.drawable.c_69, R.drawable.c_70, R.drawable.c_71, R.drawable.c_72,
            R.drawable.c_73, R.drawable.c_74, R.drawable.c_75, R.drawable.c_76
    };

    // category 11: h_
    public static int[] elevenGrid = {
            R.drawable.h_1, R.drawable.h_2, R.drawable.h_3, R.drawable.h_4, R.drawable.h_5, R.drawable.h_6,
            R.drawable.h_7, R.drawable.h_8, R.drawable.h_9, R.drawable.h_10, R.drawable.h_11, R.drawable.h_12,
            R.drawable.h_13, R.drawable.h_14, R.drawable.h_15, R.drawable.h_16
    };

    // category 12: j_
    public static int[] twelveGrid = {
            R.drawable.j_1, R.drawable.j_2, R.drawable.j_3, R.drawable.j_4
    };

    // category 13: n_
    public static int[] thirteenGrid = {
            R.drawable.n_1, R.drawable.n_2, R.drawable.n_3, R.drawable.n_4, R.drawable.n_5, R.drawable.n_6,
            R.drawable.n_7, R.drawable.n_8, R.drawable.n_9, R.drawable.n_10, R.drawable.n_11, R.drawable.n_12,
            R.drawable.n_13, R.drawable.n_14, R.drawable.n_15, R.drawable.n_16, R.drawable.n_17, R.drawable.n_18,
            R.drawable.n_19, R.drawable.n_20, R.drawable.n_21, R.drawable.n_22, R.drawable.n_23, R.drawable.n_24,
            R.drawable.n_25, R.drawable.n_26, R.drawable.n_27
    };

    // category 14: g_
    public static int[] fourteenGrid = {
            R.drawable.g_1, R.drawable.g_2, R.drawable.g_3, R.drawable.g_4, R.drawable.g_5, R.drawable.g_6,
            R.drawable.g_7
    };

    // category 15: r_
    public static int[] babyGrid = {
            R.drawable.r_1, R.drawable.r_2, R.drawable.r_3, R.drawable.r_4, R.drawable.r_5, R.drawable.r_6,
            R.drawable.r_7, R.drawable.r_8, R.drawable.r_9, R.drawable.r_10, R.drawable.r_11, R.drawable.r_12
    };
}
