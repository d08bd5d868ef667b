/*
 * Turns sensor events into state on one owning board component and calls that component's
 * scheduleUpdate when a watched value changed. The sensorType fixed at construction selects both
 * the code returned by getEventKind and the branch of update. Each branch casts owner to one
 * concrete class, so owner and type must be paired, as TiltComponent does with 0 and
 * ValueComponent with 1. Branches fed by a raw SensorEvent also call recordSensorInfo.
 */
package app.circuit.component;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.text.TextUtils;

import app.sensor.SensorEventData;

public final class SensorReader {
    public final int sensorType;
    public final MultiInputGate owner;

    /**
     * accuracy is refreshed on every recorded event; name, vendor and power are filled once, from
     * the first event that carries a Sensor.
     */
    public int accuracy;
    public String sensorName;
    public String sensorVendor;
    public float sensorPower;

    public SensorReader(MultiInputGate tiltComponent, int i) {
        sensorType = i;
        owner = tiltComponent;
        accuracy = 0;
    }

   /**
    * Cases 0 and 9 give the same code, and any type outside 0 to 9 falls to the default.
    */
   public final int getEventKind() {
    switch (sensorType) {
        case 0: return 1;
        case 1: return -1002;
        case 2: return -1000;
        case 3: return -1004;
        case 4: return 5;
        case 5: return 2;
        case 6: return -1001;
        case 7: return 6;
        case 8: return 8;
        case 9: return 1;
        default: return -1003;
    }
}

    /**
     * Branches 0, 4, 5, 7, 8 and 9 read the SensorEvent in event.payload. Branches 1, 2, 3, 6 and
     * default read event.values as a float array. Each branch calls scheduleUpdate at most once.
     */
    public final void update(SensorEventData event) {
        switch (sensorType) {
            case 0:
                recordSensorInfo(event);
                SensorEvent sensorEvent = (SensorEvent) event.payload;
                TiltComponent tiltComponent = (TiltComponent) owner;
                boolean[] zArr = tiltComponent.quadrants;
                float oldX = tiltComponent.position[0];
                float oldY = tiltComponent.position[1];
                // readings below 1 move linearly, larger ones are amplified by their own magnitude
                tiltComponent.position[0] = oldX - (sensorEvent.values[0] * (Math.abs(sensorEvent.values[0]) < 1.0f ? 1.0f : Math.abs(sensorEvent.values[0])));
                // Each axis moves against its reading. From x 50, a reading of 2 moves by 2*2 = 4
                // to 46, and a reading of -0.5 moves by 0.5 to 50.5.
                tiltComponent.position[1] = oldY - (sensorEvent.values[1] * (Math.abs(sensorEvent.values[1]) < 1.0f ? 1.0f : Math.abs(sensorEvent.values[1])));
                float newX = tiltComponent.position[0];
                // Each axis is clamped to 0..100 after the move.
                if (newX < 0.0f) {
                    tiltComponent.position[0] = 0.0f;
                } else if (newX > 100.0f) {
                    tiltComponent.position[0] = 100.0f;
                }
                float newY = tiltComponent.position[1];
                if (newY < 0.0f) {
                    tiltComponent.position[1] = 0.0f;
                } else if (newY > 100.0f) {
                    tiltComponent.position[1] = 100.0f;
                }
                // Each edge flag needs the point within 10 of one edge and the other coordinate
                // strictly between 10 and 90, so corners and the centre set none. Index 0 is x
                // below 10, 2 is x above 90, 1 is y below 10 and 3 is y above 90.
                zArr[0] = tiltComponent.position[0] < 10.0f && tiltComponent.position[1] > 10.0f && tiltComponent.position[1] < 90.0f;
                zArr[2] = tiltComponent.position[0] > 90.0f && tiltComponent.position[1] > 10.0f && tiltComponent.position[1] < 90.0f;
                zArr[1] = tiltComponent.position[1] < 10.0f && tiltComponent.position[0] > 10.0f && tiltComponent.position[0] < 90.0f;
                zArr[3] = tiltComponent.position[1] > 90.0f && tiltComponent.position[0] > 10.0f && tiltComponent.position[0] < 90.0f;
                // Schedules when any flag differs from prevQuadrants, which TiltComponent.update
                // refreshes, or when either axis moved more than 3. The distance test does not
                // depend on i, so in the example above, 50 to 46 schedules on the first pass.
                for (int i = 0; i < 4; i++) {
                    if (zArr[i] != tiltComponent.prevQuadrants[i] || Math.abs(oldX - tiltComponent.position[0]) > 3.0f || Math.abs(oldY - tiltComponent.position[1]) > 3.0f) {
                        tiltComponent.scheduleUpdate();
                        break;
                    }
                }
                return;
            case 1:
                // Expects at least five floats. strings is read as String[], and its first entry
                // becomes label2 only while label2 is null.
                float[] fArr = (float[]) event.values;
                ValueComponent valueComponent = (ValueComponent) owner;
                // Scaled by ten and truncated toward zero, so 0.37 gives 3 and -0.37 gives -3.
                float f = fArr[0] * 10.0f;
                valueComponent.value = (int) f;
                boolean z2 = (valueComponent.sampleValue == fArr[0]) ^ true;
                if (z2) {
                    valueComponent.sampleValue = fArr[0];
                }
                // These fields are compared as floats against their int copies, so a fractional
                // 2.5 is stored as 2 and counts as changed on every event.
                if (fArr[1] != ((float) valueComponent.scale)) {
                    valueComponent.scale = (int) fArr[1];
                    z2 = true;
                }
                if (fArr[2] != ((float) valueComponent.offsetX)) {
                    valueComponent.offsetX = (int) fArr[2];
                    z2 = true;
                }
                if (fArr[3] != ((float) valueComponent.offsetY)) {
                    valueComponent.offsetY = (int) fArr[3];
                    z2 = true;
                }
                if (fArr[4] != ((float) valueComponent.offsetZ)) {
                    valueComponent.offsetZ = (int) fArr[4];
                    z2 = true;
                }
                if (valueComponent.label2 == null) {
                    valueComponent.label2 = ((String[]) event.strings)[0];
                }
                // Schedules on any changed field, or when the scaled value differs from lastValue,
                // which ValueComponent.update sets.
                if (z2 || valueComponent.lastValue != ((int) f)) {
                    valueComponent.scheduleUpdate();
                    return;
                }
                return;
            case 2:
                ThresholdNode counterNode = (ThresholdNode) owner;
                float[] fArr2 = (float[]) event.values;
                // Copies the first four values, then schedules at the first index whose input
                // differs from the owner's outputs.
                counterNode.inputs3[0] = fArr2[0];
                counterNode.inputs3[1] = fArr2[1];
                counterNode.inputs3[2] = fArr2[2];
                counterNode.inputs3[3] = fArr2[3];
                for (int i2 = 0; i2 < 4; i2++) {
                    if (counterNode.inputs3[i2] != counterNode.outputs[i2]) {
                        counterNode.scheduleUpdate();
                        return;
                    }
                }
                return;
            case 3:
                CounterNode thresholdComponent = (CounterNode) owner;
                float[] fArr3 = (float[]) event.values;
                // Always schedules, even if the threshold is unchanged; 1.25 becomes 12.
                thresholdComponent.threshold = (int) (fArr3[0] * 10.0f);
                thresholdComponent.scheduleUpdate();
                return;
            case 4:
                LightSensorComponent lightSensorComponent = (LightSensorComponent) owner;
                recordSensorInfo(event);
                SensorEvent sensorEvent2 = (SensorEvent) event.payload;
                int i3 = 0;
                if (sensorEvent2.sensor != null) {
                    // Uses five bands of range/5: a range of 1000 and a reading of 450 give step
                    // 200 and level 2. Without a Sensor on the event the level is 0 and
                    // lastReading is left as it was.
                    float f2 = lightSensorComponent.range / 5.0f;
                    float f3 = sensorEvent2.values[0];
                    i3 = (int) (f3 / f2);
                    lightSensorComponent.lastReading = f3;
                }
                lightSensorComponent.level = i3;
                // The cap at 5 is applied only when the uncapped level differs from previousLevel.
                if (lightSensorComponent.previousLevel != i3) {
                    if (i3 > 5) {
                        lightSensorComponent.level = 5;
                    }
                    lightSensorComponent.scheduleUpdate();
                    return;
                }
                return;
            case 5:
                SelectorChip selectorChip = (SelectorChip) owner;
                recordSensorInfo(event);
                SensorEvent sensorEvent3 = (SensorEvent) event.payload;
                int i4 = 0;
                if (sensorEvent3.sensor != null) {
                    float f4 = selectorChip.pinSpacing / 5.0f;
                    // Uses the truncated length of the three-axis vector: values 3, 4, 0 give 5,
                    // and with pinSpacing 10 the step is 2 and the index is 2.
                    int sqrt = (int) Math.sqrt((double) ((sensorEvent3.values[1] * sensorEvent3.values[1]) + (sensorEvent3.values[0] * sensorEvent3.values[0]) + (sensorEvent3.values[2] * sensorEvent3.values[2])));
                    selectorChip.pinOffset = sqrt;
                    i4 = (int) (((float) sqrt) / f4);
                }
                selectorChip.selectedIndex = i4;
                if (selectorChip.lastSelected != i4) {
                    if (i4 > 5) {
                        selectorChip.selectedIndex = 5;
                    }
                    selectorChip.scheduleUpdate();
                    return;
                }
                return;
            case 6:
                float[] fArr4 = (float[]) event.values;
                ComplementDriver complementDriver = (ComplementDriver) owner;
                // A value above 0.5 counts as high; schedules only when the state differs from
                // previousState.
                complementDriver.inputState = fArr4[0] > 0.5f;
                if (complementDriver.previousState != complementDriver.inputState) {
                    complementDriver.scheduleUpdate();
                    return;
                }
                return;
            case 7:
                ThermometerDecoder thermometerDecoder = (ThermometerDecoder) owner;
                recordSensorInfo(event);
                SensorEvent sensorEvent4 = (SensorEvent) event.payload;
                int i5 = 0;
                if (sensorEvent4.sensor != null) {
                    // Nine bands of bitWidth / 9 above maxCount, the lowest value; e.g. bitWidth 90,
                    // maxCount 0, reading 35 gives count 3, capped at 9.
                    float f5 = thermometerDecoder.bitWidth / 9.0f;
                    thermometerDecoder.fraction = sensorEvent4.values[0];
                    i5 = (int) ((thermometerDecoder.fraction - thermometerDecoder.maxCount) / f5);
                }
                thermometerDecoder.count = i5;
                // As with light, the cap at 9 is applied only on a change. A reading more than one
                // band below maxCount gives a negative count.
                if (thermometerDecoder.lastCount != i5) {
                    if (i5 > 9) {
                        thermometerDecoder.count = 9;
                    }
                    thermometerDecoder.scheduleUpdate();
                    return;
                }
                return;
            case 8:
                recordSensorInfo(event);
                float[] fArr5 = ((SensorEvent) event.payload).values;
                ComplementDriverB complementDriverB = (ComplementDriverB) owner;
                // High when the first value is below 1.
                complementDriverB.inputState = fArr5[0] < 1.0f;
                if (complementDriverB.previousState != complementDriverB.inputState) {
                    complementDriverB.scheduleUpdate();
                    return;
                }
                return;
            case 9:
                recordSensorInfo(event);
                SensorEvent sensorEvent5 = (SensorEvent) event.payload;
                BitBankNode bitBankNode = (BitBankNode) owner;
                // Four direction flags: positive x, positive y, negative x, negative y. A zero
                // axis sets neither flag of its pair.
                bitBankNode.inputs2[0] = sensorEvent5.values[0] > 0.0f;
                bitBankNode.inputs2[1] = sensorEvent5.values[1] > 0.0f;
                bitBankNode.inputs2[2] = sensorEvent5.values[0] < 0.0f;
                bitBankNode.inputs2[3] = sensorEvent5.values[1] < 0.0f;
                for (int i6 = 0; i6 < 4; i6++) {
                    if (bitBankNode.inputs2[i6] != bitBankNode.outputs[i6]) {
                        bitBankNode.scheduleUpdate();
                        return;
                    }
                }
                return;
            default:
                SelectorNode selectorNode = (SelectorNode) owner;
                selectorNode.mode = 0;
                float[] fArr6 = (float[]) event.values;
                // Builds a two-bit mode: values 0.9 and 0.7 give 1 + 2 = 3, and values 0.9 and 0.2
                // give 1.
                selectorNode.mode = 0 + (fArr6[0] > 0.5f ? 1 : 0);
                selectorNode.mode = selectorNode.mode + (fArr6[1] > 0.5f ? 2 : 0);
                if (selectorNode.lastState != selectorNode.mode) {
                    selectorNode.scheduleUpdate();
                    return;
                }
                return;
        }
    }

    public final void recordSensorInfo(SensorEventData event) {
        SensorEvent sensorEvent = (SensorEvent) event.payload;
        // Events without a payload change nothing. The one-time fields are read while sensorName
        // is empty, so a sensor reporting an empty name is read again on later events.
        if (sensorEvent != null) {
            accuracy = sensorEvent.accuracy;
            if (TextUtils.isEmpty(sensorName) && sensorEvent.sensor != null) {
                sensorName = sensorEvent.sensor.getName();
                sensorVendor = sensorEvent.sensor.getVendor();
                sensorEvent.sensor.getVersion();
                sensorPower = sensorEvent.sensor.getPower();
            }
        }
    }
}
