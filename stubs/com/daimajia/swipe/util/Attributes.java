// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe): whether one row or several may be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
