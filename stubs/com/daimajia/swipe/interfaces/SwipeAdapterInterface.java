// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe): an adapter that names the SwipeLayout of each row.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
