/*
 * Rebuilds one of eleven parcel types, or an IntOnlyParcel fallback, from an Android Parcel,
 * chosen by the kind fixed at construction. Each branch gets an end position from B_2.T and reads
 * one int header per field, dispatching on the header's low 16 bits as the field id. Headers it
 * does not match go to B_2.S, and B_2.u gets the end before the object is built. Unseen fields
 * keep 0, false or null, and constructor arguments follow ascending field id. newArray switches on
 * the same kinds, so the two switches must change together.
 */
package ads.parcel;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.B_2;

import java.util.ArrayList;

// Creator shared by several parcelable types; kind picks which one is read.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray: 0 to 10 name specific types, and
     * any other value, negative ones included, falls to the IntOnlyParcel default.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads only the fields its kind lists; a parcel carrying extra ids still yields an object,
     * since those headers go to B_2.S. An id that appears twice is assigned twice, so the later
     * value wins.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Declared once here because every switch case shares one scope; each case uses only some
        // of them.
        int end;
        int endPosition;
        boolean firstFlag;
        boolean secondFlag;
        boolean thirdFlag;
        Object result;
        switch (kind) {
            // Kind 0: TokenPair from string fields 1 and 2, passed to the constructor in that
            // order.
            case 0:
                end = B_2.T(parcel);
                String first = null;
                String second = null;
                // Fields are matched wherever they appear, so their order inside the parcel does
                // not matter; the loop stops once dataPosition reaches or passes end.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the header's low 16 bits, e.g. header 0x00100002 gives
                    // field id 2, so the higher bits never change which branch runs.
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            B_2.S(parcel, header);
                        } else {
                            second = B_2.q(parcel, header);
                        }
                    } else {
                        first = B_2.q(parcel, header);
                    }
                }
                // B_2.u gets the same end bound the loop used, after the loop has stopped and
                // before the object is built.
                B_2.u(parcel, end);
                // Absent fields stay null, so a parcel holding only field 2 gives a TokenPair
                // whose first string is null.
                return new TokenPair(first, second);
            // Kind 1: IntParcel reads only field id 2; an id 1 header goes to B_2.S, and with no
            // id 2 the value stays 0.
            case 1:
                int intEnd = B_2.T(parcel);
                int value = 0;
                while (parcel.dataPosition() < intEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        B_2.S(parcel, header);
                    } else {
                        value = B_2.J(parcel, header);
                    }
                }
                B_2.u(parcel, intEnd);
                return new IntParcel(value);
            // Kind 2: ids 1 and 2 are ints and id 3 is the string, which IntStringParcel takes as
            // its third argument.
            case 2:
                end = B_2.T(parcel);
                String text = null;
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                B_2.S(parcel, header);
                            } else {
                                text = B_2.q(parcel, header);
                            }
                        } else {
                            secondInt = B_2.J(parcel, header);
                        }
                    } else {
                        firstInt = B_2.J(parcel, header);
                    }
                }
                B_2.u(parcel, end);
                return new IntStringParcel(firstInt, secondInt, text);
            // Kind 3: an AdOptionsParcel can carry another AdOptionsParcel at id 4, so how deep
            // the nesting goes depends only on the parcel data.
            case 3:
                end = B_2.T(parcel);
                String firstString = null;
                String secondString = null;
                AdOptionsParcel nestedOptions = null;
                IBinder binder = null;
                int optionsInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        B_2.S(parcel, header);
                                    } else {
                                        // Id 5 is an IBinder and becomes the last constructor
                                        // argument.
                                        binder = B_2.I(parcel, header);
                                    }
                                } else {
                                    // The nested value is read by passing AdOptionsParcel.CREATOR
                                    // to B_2.p and casting the result; it stays null when id 4 is
                                    // absent.
                                    nestedOptions = (AdOptionsParcel) B_2.p(parcel, header, AdOptionsParcel.CREATOR);
                                }
                            } else {
                                secondString = B_2.q(parcel, header);
                            }
                        } else {
                            firstString = B_2.q(parcel, header);
                        }
                    } else {
                        optionsInt = B_2.J(parcel, header);
                    }
                }
                B_2.u(parcel, end);
                return new AdOptionsParcel(optionsInt, firstString, secondString, nestedOptions, binder);
            // Kind 4: two ints at ids 1 and 2; a parcel with only id 2 builds IntPairParcel(0,
            // value).
            case 4:
                int pairEnd = B_2.T(parcel);
                int pairFirst = 0;
                int pairSecond = 0;
                while (parcel.dataPosition() < pairEnd) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            B_2.S(parcel, header);
                        } else {
                            pairSecond = B_2.J(parcel, header);
                        }
                    } else {
                        pairFirst = B_2.J(parcel, header);
                    }
                }
                B_2.u(parcel, pairEnd);
                return new IntPairParcel(pairFirst, pairSecond);
            // Kind 5: the single string sits at field id 15, not 1, and every other id goes to
            // B_2.S.
            case 5:
                int stringEnd = B_2.T(parcel);
                String stringValue = null;
                while (parcel.dataPosition() < stringEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 15) {
                        B_2.S(parcel, header);
                    } else {
                        stringValue = B_2.q(parcel, header);
                    }
                }
                B_2.u(parcel, stringEnd);
                return new StringParcel(stringValue);
            // Kind 6: three booleans at ids 2, 3 and 4; there is no id 1, and missing flags stay
            // false.
            case 6:
                end = B_2.T(parcel);
                firstFlag = false;
                secondFlag = false;
                thirdFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                B_2.S(parcel, header);
                            } else {
                                thirdFlag = B_2.H(parcel, header);
                            }
                        } else {
                            secondFlag = B_2.H(parcel, header);
                        }
                    } else {
                        firstFlag = B_2.H(parcel, header);
                    }
                }
                B_2.u(parcel, end);
                return new FlagsParcel(firstFlag, secondFlag, thirdFlag);
            // Kind 7: AdRequestParcel uses each id from 1 to 25 exactly once. Constructor
            // arguments follow that id order, so a new field needs both a new case and an argument
            // in the matching slot.
            case 7:
                int requestEnd = B_2.T(parcel);
                Bundle requestFirstBundle = null;
                ArrayList requestFirstList = null;
                String requestFirstString = null;
                StringParcel stringParcel = null;
                Location location = null;
                String requestSecondString = null;
                Bundle requestSecondBundle = null;
                Bundle requestThirdBundle = null;
                ArrayList requestSecondList = null;
                String requestThirdString = null;
                String requestFourthString = null;
                TokenPair tokenPair = null;
                String requestFifthString = null;
                ArrayList requestThirdList = null;
                String requestSixthString = null;
                int requestFirstInt = 0;
                long requestLong = 0;
                int requestSecondInt = 0;
                int requestThirdInt = 0;
                boolean requestFirstFlag = false;
                int requestFourthInt = 0;
                boolean requestSecondFlag = false;
                boolean requestThirdFlag = false;
                int requestFifthInt = 0;
                int requestSixthInt = 0;
                while (parcel.dataPosition() < requestEnd) {
                    int header = parcel.readInt();
                    // Char labels such as '\b', '\t', '\n', '\f' and '\r' stand for ids 8, 9, 10,
                    // 12 and 13.
                    switch ((char) header) {
                        case 1:
                            requestFirstInt = B_2.J(parcel, header);
                            break;
                        case 2:
                            // Id 2 is the only field here read with B_2.K; ids 9 and 4 of kinds 10
                            // and 9 are read the same way.
                            requestLong = B_2.K(parcel, header);
                            break;
                        case 3:
                            requestFirstBundle = B_2.i(parcel, header);
                            break;
                        case 4:
                            requestSecondInt = B_2.J(parcel, header);
                            break;
                        case 5:
                            requestFirstList = B_2.s(parcel, header);
                            break;
                        case 6:
                            requestFirstFlag = B_2.H(parcel, header);
                            break;
                        case 7:
                            requestThirdInt = B_2.J(parcel, header);
                            break;
                        case '\b':
                            requestSecondFlag = B_2.H(parcel, header);
                            break;
                        case '\t':
                            requestFirstString = B_2.q(parcel, header);
                            break;
                        case '\n':
                            // Ids 10, 11 and 19 hold nested parcelables. Each is read by passing
                            // StringParcel.CREATOR, Location.CREATOR or TokenPair.CREATOR to B_2.p
                            // and casting the result.
                            stringParcel = (StringParcel) B_2.p(parcel, header, StringParcel.CREATOR);
                            break;
                        case 11:
                            location = (Location) B_2.p(parcel, header, Location.CREATOR);
                            break;
                        case '\f':
                            requestSecondString = B_2.q(parcel, header);
                            break;
                        case '\r':
                            requestSecondBundle = B_2.i(parcel, header);
                            break;
                        case 14:
                            requestThirdBundle = B_2.i(parcel, header);
                            break;
                        case 15:
                            requestSecondList = B_2.s(parcel, header);
                            break;
                        case 16:
                            requestThirdString = B_2.q(parcel, header);
                            break;
                        case 17:
                            requestFourthString = B_2.q(parcel, header);
                            break;
                        case 18:
                            requestThirdFlag = B_2.H(parcel, header);
                            break;
                        case 19:
                            tokenPair = (TokenPair) B_2.p(parcel, header, TokenPair.CREATOR);
                            break;
                        case 20:
                            requestFourthInt = B_2.J(parcel, header);
                            break;
                        case 21:
                            requestFifthString = B_2.q(parcel, header);
                            break;
                        case 22:
                            requestThirdList = B_2.s(parcel, header);
                            break;
                        case 23:
                            requestFifthInt = B_2.J(parcel, header);
                            break;
                        case 24:
                            requestSixthString = B_2.q(parcel, header);
                            break;
                        case 25:
                            requestSixthInt = B_2.J(parcel, header);
                            break;
                        // Id 0 and ids above 25 fall here.
                        default:
                            B_2.S(parcel, header);
                            break;
                    }
                }
                B_2.u(parcel, requestEnd);
                // Twenty-five arguments in id order 1 to 25. When its id is absent, each int and
                // the long stay 0, each flag false and each object null.
                final AdRequestParcel adRequestParcel = new AdRequestParcel(requestFirstInt, requestLong, requestFirstBundle, requestSecondInt, requestFirstList, requestFirstFlag, requestThirdInt, requestSecondFlag, requestFirstString, stringParcel, location, requestSecondString, requestSecondBundle, requestThirdBundle, requestSecondList, requestThirdString, requestFourthString, requestThirdFlag, tokenPair, requestFourthInt, requestFifthString, requestThirdList, requestFifthInt, requestSixthString, requestSixthInt);
                return adRequestParcel;
            // Kind 8: AdSizeParcel fields run from id 2 to 16, with no id 1, so a header with id 1
            // goes to B_2.S.
            case 8:
                int sizeEnd = B_2.T(parcel);
                String sizeString = null;
                int sizeFirstInt = 0;
                int sizeSecondInt = 0;
                boolean sizeFirstFlag = false;
                int sizeThirdInt = 0;
                int sizeFourthInt = 0;
                AdSizeParcel[] nestedSizes = null;
                boolean sizeSecondFlag = false;
                boolean sizeThirdFlag = false;
                boolean sizeFourthFlag = false;
                boolean sizeFifthFlag = false;
                boolean sizeSixthFlag = false;
                boolean sizeSeventhFlag = false;
                boolean sizeEighthFlag = false;
                boolean sizeNinthFlag = false;
                while (parcel.dataPosition() < sizeEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            sizeString = B_2.q(parcel, header);
                            break;
                        case 3:
                            sizeFirstInt = B_2.J(parcel, header);
                            break;
                        case 4:
                            sizeSecondInt = B_2.J(parcel, header);
                            break;
                        case 5:
                            sizeFirstFlag = B_2.H(parcel, header);
                            break;
                        case 6:
                            sizeThirdInt = B_2.J(parcel, header);
                            break;
                        case 7:
                            sizeFourthInt = B_2.J(parcel, header);
                            break;
                        case '\b':
                            // The cast needs an array whose runtime type is AdSizeParcel[] or a
                            // subtype, which is the type newArray returns for kind 8.
                            nestedSizes = (AdSizeParcel[]) B_2.t(parcel, header, AdSizeParcel.CREATOR);
                            break;
                        case '\t':
                            sizeSecondFlag = B_2.H(parcel, header);
                            break;
                        case '\n':
                            sizeThirdFlag = B_2.H(parcel, header);
                            break;
                        case 11:
                            sizeFourthFlag = B_2.H(parcel, header);
                            break;
                        case '\f':
                            sizeFifthFlag = B_2.H(parcel, header);
                            break;
                        case '\r':
                            sizeSixthFlag = B_2.H(parcel, header);
                            break;
                        case 14:
                            sizeSeventhFlag = B_2.H(parcel, header);
                            break;
                        case 15:
                            sizeEighthFlag = B_2.H(parcel, header);
                            break;
                        case 16:
                            sizeNinthFlag = B_2.H(parcel, header);
                            break;
                        default:
                            B_2.S(parcel, header);
                            break;
                    }
                }
                B_2.u(parcel, sizeEnd);
                // Fifteen arguments in id order 2 to 16; the nine flags default to false and
                // nestedSizes to null.
                return new AdSizeParcel(sizeString, sizeFirstInt, sizeSecondInt, sizeFirstFlag, sizeThirdInt, sizeFourthInt, nestedSizes, sizeSecondFlag, sizeThirdFlag, sizeFourthFlag, sizeFifthFlag, sizeSixthFlag, sizeSeventhFlag, sizeEighthFlag, sizeNinthFlag);
            // Kind 9: ids 1 and 2 are ints, 3 a string and 4 a long, and LongStringParcel takes
            // them in that order.
            case 9:
                int entryEnd = B_2.T(parcel);
                int entryFirstInt = 0;
                int entrySecondInt = 0;
                long entryLong = 0;
                String entryString = null;
                while (parcel.dataPosition() < entryEnd) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    B_2.S(parcel, header);
                                } else {
                                    entryLong = B_2.K(parcel, header);
                                }
                            } else {
                                entryString = B_2.q(parcel, header);
                            }
                        } else {
                            entrySecondInt = B_2.J(parcel, header);
                        }
                    } else {
                        entryFirstInt = B_2.J(parcel, header);
                    }
                }
                B_2.u(parcel, entryEnd);
                return new LongStringParcel(entryFirstInt, entrySecondInt, entryLong, entryString);
            // Kind 10: AdDataParcel with a string at id 1, a long at 2, a nested AdOptionsParcel
            // at 3, a Bundle at 4 and strings at 5 to 8.
            case 10:
                endPosition = B_2.T(parcel);
                long dataLong = 0;
                String dataFirstString = null;
                AdOptionsParcel dataOptions = null;
                Bundle dataBundle = null;
                String dataSecondString = null;
                String dataThirdString = null;
                String dataFourthString = null;
                String dataFifthString = null;
                while (parcel.dataPosition() < endPosition) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            dataFirstString = B_2.q(parcel, header);
                            break;
                        case 2:
                            dataLong = B_2.K(parcel, header);
                            break;
                        case 3:
                            dataOptions = (AdOptionsParcel) B_2.p(parcel, header, AdOptionsParcel.CREATOR);
                            break;
                        case 4:
                            dataBundle = B_2.i(parcel, header);
                            break;
                        case 5:
                            dataSecondString = B_2.q(parcel, header);
                            break;
                        case 6:
                            dataThirdString = B_2.q(parcel, header);
                            break;
                        case 7:
                            dataFourthString = B_2.q(parcel, header);
                            break;
                        case '\b':
                            dataFifthString = B_2.q(parcel, header);
                            break;
                        default:
                            B_2.S(parcel, header);
                            break;
                    }
                }
                B_2.u(parcel, endPosition);
                result = new AdDataParcel(dataFirstString, dataLong, dataOptions, dataBundle, dataSecondString, dataThirdString, dataFourthString, dataFifthString);
                return result;
            // Any kind outside 0 to 10 lands here. It reads field id 2, the same layout kind 1
            // reads, but builds an IntOnlyParcel instead.
            default:
                endPosition = B_2.T(parcel);
                int onlyValue = 0;
                while (parcel.dataPosition() < endPosition) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        B_2.S(parcel, header);
                    } else {
                        onlyValue = B_2.J(parcel, header);
                    }
                }
                B_2.u(parcel, endPosition);
                result = new IntOnlyParcel(onlyValue);
                return result;
        }
    }

    /**
     * Returns a typed array for the kind, matching createFromParcel case for case. For kind 7 and
     * size 3 it gives an AdRequestParcel[3] of nulls; a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new TokenPair[size];
            case 1:
                return new IntParcel[size];
            case 2:
                return new IntStringParcel[size];
            case 3:
                return new AdOptionsParcel[size];
            case 4:
                return new IntPairParcel[size];
            case 5:
                return new StringParcel[size];
            case 6:
                return new FlagsParcel[size];
            case 7:
                return new AdRequestParcel[size];
            case 8:
                return new AdSizeParcel[size];
            case 9:
                return new LongStringParcel[size];
            case 10:
                return new AdDataParcel[size];
            // Mirrors the createFromParcel default, so unknown kinds get IntOnlyParcel arrays.
            default:
                return new IntOnlyParcel[size];
        }
    }
}
