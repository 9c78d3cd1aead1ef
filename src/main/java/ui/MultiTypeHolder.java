/*
 * Pairs an int kind with an untyped target and reads target differently depending on kind.
 * finishActivity treats target as a BackPressedCallback and finishes its activity after casting it
 * to the screen class for the kind. For kind 5 the target is a ContentInfo, and the accessors and
 * toString delegate to it. getFormattedValue gives the float's String.valueOf form for every kind,
 * and b and i do nothing.
 */
package ui;

import android.content.ClipData;
import android.view.ContentInfo;

import app.calculator.listeners.BackPressedCallback;

import com.mivaria.calculator.BMICalculator;
import com.mivaria.calculator.CompoundInterest;
import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.PercentageCalculator;
import com.mivaria.calculator.SIPCalculator;
import com.mivaria.calculator.SimpleInterest;

import java.util.HashMap;

public class MultiTypeHolder {

    /**
     * Holds whatever the constructor was given. The kind-only constructor sets it to an empty
     * HashMap.
     */
    public Object target;
    public final int kind;


    public MultiTypeHolder(int kind) {
        this.kind = kind;
        // Kind 12 leaves target null. Every other kind gets a fresh empty HashMap.
        if (kind != 12) {
            target = new HashMap<>();
            return;
        }

    }

    public void b(int value) {
        // Do nothing
    }

    public void i(int value) {
        // Do nothing
    }

    /**
     * Any kind other than 19 to 22 and 24 is treated as SimpleInterest, so the cast fails unless
     * activity holds that screen.
     */
    public final void finishActivity() {
        switch (kind) {
            case 19:
                ((BMICalculator) ((BackPressedCallback) this.target).activity).finish();
                return;
            case 20:
                ((CompoundInterest) ((BackPressedCallback) this.target).activity).finish();
                return;
            case 21:
                ((IdealWeightCalculator) ((BackPressedCallback) this.target).activity).finish();
                return;
            case 22:
                ((PercentageCalculator) ((BackPressedCallback) this.target).activity).finish();
                return;
            case 24:
                ((SIPCalculator) ((BackPressedCallback) this.target).activity).finish();
                return;
            default:
                ((SimpleInterest) ((BackPressedCallback) this.target).activity).finish();
                return;
        }
    }

    /**
     * getSource, getContentInfo, getClip and getFlags are meaningful only for kind 5, whose target
     * is a ContentInfo.
     */
    public final int getSource() {
        return getContentInfo().getSource();
    }

    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    public final ClipData getClip() {
        return getContentInfo().getClip();
    }

    public final int getFlags() {
        return getContentInfo().getFlags();
    }

    public final String getFormattedValue(float value) {
        switch (kind) {
            case 23:
                // Both branches give the same text. For example, 2.5f becomes "2.5".
                return String.valueOf(value);
            default:
                return String.valueOf(value);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 5:
                // Wraps the ContentInfo's own string form. For example, it gives
                // "ContentInfoCompat{...}" around that text.
                return "ContentInfoCompat{" + getContentInfo() + "}";
            default:
                return super.toString();
        }
    }


    /**
     * Stores target unchecked. Its type is only verified by the casts in the methods that use it.
     */
    public MultiTypeHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTypeHolder(ContentInfo contentInfo) {
        this.kind = 5;
        // Calling getClass on a null contentInfo throws NullPointerException, so a null is
        // rejected here rather than on later use.
        contentInfo.getClass();
        this.target = contentInfo;
    }
}
