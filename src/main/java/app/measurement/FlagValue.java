/*
 * Exposes thirty shared constant instances, one for each kind from 0 to 29, and each one reads a
 * single configured value when getValue is called. Kinds 1 to 17, 22 and 24 to 28 read from the
 * I2_2 provider, and kinds 18 to 21 and 23 read from the m3_2 provider. Kinds 0 and 29 fall to the
 * default branch, which reads a Boolean from p3. resolve always returns null, so these instances
 * supply values only through ValueSupplier.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.G2_2;
import com.google.android.gms.internal.measurement.I2_2;
import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3;

import java.util.List;

public final class FlagValue implements FlagResolver, ValueSupplier {
    /**
     * The number passed in is the kind that getValue switches on, and each field name spells out
     * that number.
     */
    public static final FlagValue flagZero = new FlagValue(0);
    public static final FlagValue flagOne = new FlagValue(1);
    public static final FlagValue flagTwo = new FlagValue(2);
    public static final FlagValue flagThree = new FlagValue(3);
    public static final FlagValue flagFour = new FlagValue(4);
    public static final FlagValue flagFive = new FlagValue(5);
    public static final FlagValue flagSix = new FlagValue(6);
    public static final FlagValue flagSeven = new FlagValue(7);
    public static final FlagValue flagEight = new FlagValue(8);
    public static final FlagValue flagNine = new FlagValue(9);
    public static final FlagValue flagTen = new FlagValue(10);
    public static final FlagValue flagEleven = new FlagValue(11);
    public static final FlagValue flagTwelve = new FlagValue(12);
    public static final FlagValue flagThirteen = new FlagValue(13);
    public static final FlagValue flagFourteen = new FlagValue(14);
    public static final FlagValue flagFifteen = new FlagValue(15);
    public static final FlagValue flagSixteen = new FlagValue(16);
    public static final FlagValue flagSeventeen = new FlagValue(17);
    public static final FlagValue flagEighteen = new FlagValue(18);
    public static final FlagValue flagNineteen = new FlagValue(19);
    public static final FlagValue flagTwenty = new FlagValue(20);
    public static final FlagValue flagTwentyOne = new FlagValue(21);
    public static final FlagValue flagTwentyTwo = new FlagValue(22);
    public static final FlagValue flagTwentyThree = new FlagValue(23);
    public static final FlagValue flagTwentyFour = new FlagValue(24);
    public static final FlagValue flagTwentyFive = new FlagValue(25);
    public static final FlagValue flagTwentySix = new FlagValue(26);
    public static final FlagValue flagTwentySeven = new FlagValue(27);
    public static final FlagValue flagTwentyEight = new FlagValue(28);
    public static final FlagValue flagTwentyNine = new FlagValue(29);
    /**
     * Selects the branch in getValue. Any value outside 1 to 28 uses the default branch.
     */
    public final int kind;

    public FlagValue(int i) {
        this.kind = i;
    }

    @Override
    public String resolve(String str, String str2) {
        // Returns null for every argument pair, whatever the kind.
        return null;
    }

    @Override
    public Object getValue() {
        // Loads the flag definitions before any value is read.
        List flags = DrawerStateListener.FLAG_LIST;
        // Each branch first fetches its provider object and calls getClass on it, which throws
        // NullPointerException if the provider is null. It then reads one value through b().
        switch (this.kind) {
            case 1:
                ((I2_2) G2_2.p.b()).getClass();
                Long l = (Long) I2_2.v.b();
                // Calling getClass on the value acts as a null check: a null Long throws
                // NullPointerException here instead of being returned. The other Long branches
                // follow the same pattern.
                l.getClass();
                return l;
            case 2:
                ((I2_2) G2_2.p.b()).getClass();
                Long l2 = (Long) I2_2.n.b();
                l2.getClass();
                return l2;
            case 3:
                ((I2_2) G2_2.p.b()).getClass();
                Long l3 = (Long) I2_2.m.b();
                l3.getClass();
                return l3;
            case 4:
                ((I2_2) G2_2.p.b()).getClass();
                Long l4 = (Long) I2_2.f.b();
                l4.getClass();
                return l4;
            case 5:
                ((I2_2) G2_2.p.b()).getClass();
                Long l5 = (Long) I2_2.l.b();
                l5.getClass();
                return l5;
            case 6:
                ((I2_2) G2_2.p.b()).getClass();
                Long l6 = (Long) I2_2.k.b();
                l6.getClass();
                return l6;
            case 7:
                ((I2_2) G2_2.p.b()).getClass();
                Long l7 = (Long) I2_2.q.b();
                l7.getClass();
                return l7;
            case 8:
                ((I2_2) G2_2.p.b()).getClass();
                Long l8 = (Long) I2_2.o.b();
                l8.getClass();
                return l8;
            case 9:
                ((I2_2) G2_2.p.b()).getClass();
                Long l9 = (Long) I2_2.u.b();
                l9.getClass();
                return l9;
            case 10:
                ((I2_2) G2_2.p.b()).getClass();
                Long l10 = (Long) I2_2.H.b();
                l10.getClass();
                return l10;
            case 11:
                ((I2_2) G2_2.p.b()).getClass();
                Long l11 = (Long) I2_2.a.b();
                l11.getClass();
                return l11;
            case 12:
                ((I2_2) G2_2.p.b()).getClass();
                // Kinds 12, 14, 16, 21, 22, 24 and 25 return an Integer. The Long is unboxed,
                // which also throws on null, and then narrowed with (int), which keeps only the
                // low 32 bits; for example, 4294967297 becomes 1.
                return (int) ((Long) I2_2.G.b()).longValue();
            case 13:
                ((I2_2) G2_2.p.b()).getClass();
                Long l12 = (Long) I2_2.D.b();
                l12.getClass();
                return l12;
            case 14:
                ((I2_2) G2_2.p.b()).getClass();
                return (int) ((Long) I2_2.g.b()).longValue();
            case 15:
                ((I2_2) G2_2.p.b()).getClass();
                Long l13 = (Long) I2_2.c.b();
                l13.getClass();
                return l13;
            case 16:
                ((I2_2) G2_2.p.b()).getClass();
                return (int) ((Long) I2_2.j.b()).longValue();
            case 17:
                ((I2_2) G2_2.p.b()).getClass();
                Long l14 = (Long) I2_2.p.b();
                l14.getClass();
                return l14;
            case 18:
                ((m3_2) k3.p.b()).getClass();
                // Kind 18 returns a Boolean, null-checked in the same way as the Long branches.
                Boolean bool = (Boolean) m3_2.a.b();
                bool.getClass();
                return bool;
            case 19:
                ((m3_2) k3.p.b()).getClass();
                // Kinds 19 and 27 return a String with no getClass check, so a null value is
                // passed back as null.
                return (String) m3_2.e.b();
            case 20:
                ((m3_2) k3.p.b()).getClass();
                Long l15 = (Long) m3_2.d.b();
                l15.getClass();
                return l15;
            case 21:
                ((m3_2) k3.p.b()).getClass();
                return (int) ((Long) m3_2.c.b()).longValue();
            case 22:
                ((I2_2) G2_2.p.b()).getClass();
                return (int) ((Long) I2_2.z.b()).longValue();
            case 23:
                ((m3_2) k3.p.b()).getClass();
                // Kind 23 is the only branch that returns a Double.
                Double d = (Double) m3_2.b.b();
                d.getClass();
                return d;
            case 24:
                ((I2_2) G2_2.p.b()).getClass();
                return (int) ((Long) I2_2.i.b()).longValue();
            case 25:
                ((I2_2) G2_2.p.b()).getClass();
                return (int) ((Long) I2_2.b.b()).longValue();
            case 26:
                ((I2_2) G2_2.p.b()).getClass();
                Long l16 = (Long) I2_2.r.b();
                l16.getClass();
                return l16;
            case 27:
                ((I2_2) G2_2.p.b()).getClass();
                return (String) I2_2.e.b();
            case 28:
                ((I2_2) G2_2.p.b()).getClass();
                Long l17 = (Long) I2_2.s.b();
                l17.getClass();
                return l17;
            default:
                ((p3) ((o3_2) n3_2.p.o.b())).getClass();
                Boolean bool2 = (Boolean) p3.a.b();
                bool2.getClass();
                return bool2;
        }
    }
}
