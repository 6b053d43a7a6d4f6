package com.solbero.common;

public final class R {
    private R() {}

    public static final class style {
        public static final int Theme_Project_jydc_jumin_update_huanxin_403_0727 = 2131952310;

        private style() {}
    }

    public static final class color {
        public static final int black = 2131099721;
        public static final int purple_200 = 2131100777;
        public static final int purple_500 = 2131100778;
        public static final int purple_700 = 2131100779;
        public static final int teal_200 = 2131100849;
        public static final int teal_700 = 2131100850;
        public static final int white = 2131100925;

        private color() {}
    }
}
