package com.torsazo.betterandroid.ui.extension;

/** @noinspection all */
public final class R {
    private R() {
    }

    public static final class id {
        public static int tag_better_android_tooltip_text_compat = 2131231133;

        private id() {
        }
    }
}
