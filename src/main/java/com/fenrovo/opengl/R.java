package com.fenrovo.opengl;

public final class R {
    public static final class bool {
        public static final int LockedTrueColor=0x7f070001;
        public static final int TrueColorDefault=0x7f070002;
        public static final int UnlockSettings=0x7f070000;
    }
    public static final class drawable {
        public static final int icon=0x7f020030;
        public static final int icon_lwp=0x7f020031;
        public static final int thumbnail=0x7f02003e;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
