/*
 * Each constant fixes the board's label, its MCU, the serial baud rate, the upload protocol and
 * three reset strings: one for before the port opens, one for after it opens and one for when it
 * closes. All fields are public finals, so callers read them directly.
 */
package unnamed;

/**
 * Preset boards listed by the upload screen in STANDARD mode. The reset strings are the ones the
 * custom-mode spinners offer (see SpinnerAdapters); null means no reset at that step.
 */
public enum Board {
    /**
     * Uno, Nano and the Duemilanove constant share the same post-open and close strings and have
     * no pre-open step. They differ only in name, MCU or baud rate.
     */
    ARDUINO_UNO("Arduino Uno", McuType.ATmega328P, 115200, UploadProtocol.Stk500v1,
            null, "DTR-RTS;50;250;false", "DTR-RTS;250;50;true"),
    ARDUINO_NANO("Arduino Nano", McuType.ATmega328P, 57600, UploadProtocol.Stk500v1,
            null, "DTR-RTS;50;250;false", "DTR-RTS;250;50;true"),
    /**
     * Mega 2560 is the only board here with both a pre-open and a close string but no post-open
     * one.
     */
    ARDUINO_MEGA_2560("Arduino Mega 2560", McuType.ATmega2560, 115200, UploadProtocol.Stk500v2,
            "DTR;true", null, "DTR-RTS;250;50;true"),
    /**
     * Leonardo and Micro match in every field but the display name. They use only a pre-open
     * string.
     */
    ARDUINO_LEONARDO("Arduino Leonardo", McuType.ATmega32U4, 57600, UploadProtocol.Avr109,
            "1200bps", null, null),
    ARDUINO_MICRO("Arduino Micro", McuType.ATmega32U4, 57600, UploadProtocol.Avr109,
            "1200bps", null, null),
    ARDUINO_DUEMILANOVE_168("Arduino Duemilanove/Diecimila ATmega168", McuType.ATmega168, 19200,
            UploadProtocol.Stk500v1, null, "DTR-RTS;50;250;false", "DTR-RTS;250;50;true");

    public final String displayName;
    public final McuType mcu;
    public final int baudRate;
    public final UploadProtocol protocol;
    public final String preOpenReset;
    public final String postOpenReset;
    public final String closeReset;

    /**
     * Nothing here checks the strings or the baud rate; they are stored as given.
     */
    Board(String displayName, McuType mcu, int baudRate, UploadProtocol protocol,
          String preOpenReset, String postOpenReset, String closeReset) {
        this.displayName = displayName;
        this.mcu = mcu;
        this.baudRate = baudRate;
        this.protocol = protocol;
        this.preOpenReset = preOpenReset;
        this.postOpenReset = postOpenReset;
        this.closeReset = closeReset;
    }
}
