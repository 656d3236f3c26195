// Stand-in for the host map application's drop-down panel type; its state listener is told when a
// drop-down receiver's panel is shown or closed.
package com.atakmap.android.dropdown;

public interface DropDown {
    interface OnStateListener {
        void onDropDownSelectionRemoved();

        void onDropDownClose();

        void onDropDownSizeChanged(double width, double height);

        void onDropDownVisible(boolean visible);
    }
}
