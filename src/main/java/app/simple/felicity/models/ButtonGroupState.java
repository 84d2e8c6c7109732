/*
 * Holds a list of buttons and the index of the selected one, with equality, hashing and text
 * output based on both fields. The index is not checked against the list size.
 */
package app.simple.felicity.models;

import java.util.List;

public final class ButtonGroupState {
    public final List buttons;
    public final int selectedIndex;

    public ButtonGroupState(int selectedIndex, List buttons) {
        this.buttons = buttons;
        this.selectedIndex = selectedIndex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ButtonGroupState) {
            ButtonGroupState buttonGroupState = (ButtonGroupState) obj;
            if (this.buttons.equals(buttonGroupState.buttons) && this.selectedIndex == buttonGroupState.selectedIndex) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash mixes both fields, for example selectedIndex 2 with a list hash of 10 gives 2 +
        // 10 * 31 = 312.
        return Integer.hashCode(this.selectedIndex) + (this.buttons.hashCode() * 31);
    }

    public final String toString() {
        return "ButtonGroupState(buttons=" + this.buttons + ", selectedIndex=" + this.selectedIndex + ")";
    }
}
