package com.calrovel.globephoto;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int BannerView=0x7f060000;
        public static final int QuoteScreen=0x7f060002;
        public static final int button2=0x7f060007;
        public static final int editText1=0x7f060004;
        public static final int editText2=0x7f060006;
        public static final int my_layout=0x7f060001;
        public static final int textView1=0x7f060003;
        public static final int textView2=0x7f060005;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int main2=0x7f030001;
    }
    public static final class raw {
        public static final int bg=0x7f040000;
        public static final int cam=0x7f040001;
        public static final int camon=0x7f040002;
        public static final int folder=0x7f040003;
        public static final int folderon=0x7f040004;
        public static final int icons=0x7f040005;
        public static final int lines=0x7f040006;
        public static final int mask=0x7f040007;
        public static final int masksmall=0x7f040008;
        public static final int opening=0x7f040009;
        public static final int preview=0x7f04000a;
        public static final int share=0x7f04000b;
        public static final int shareon=0x7f04000c;
        public static final int splash=0x7f04000d;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int email=0x7f050004;
        public static final int hello=0x7f050000;
        public static final int suggestion=0x7f050003;
        public static final int upload=0x7f050002;
    }
}
