/*
 * Static builders for the ArrayAdapters behind the upload screen's spinners, each binding a
 * context and item layout to a fixed list of labels. Serial options come from label arrays in
 * SerialSettings.Options, and the MCU and protocol lists come from enum names in declaration
 * order. The three reset lists are literal strings whose "None" entry UploadFirmwareFragment maps
 * to an empty setting.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.McuType;
import unnamed.SerialSettings;
import unnamed.UploadProtocol;

public abstract class SpinnerAdapters {

    static ArrayAdapter createBaudRateAdapter(AppCompatActivity context,
                                                     int resourceId) {
        // Entry order matters: UploadFirmwareFragment maps the baud spinner's position straight
        // into SerialSettings.Options.BAUDE_RATES, so labels and rates must stay aligned index for
        // index.
        return new ArrayAdapter<>(context, resourceId, SerialSettings.Options.BAUDE_LABELS);
    }

    static ArrayAdapter createDataSizeAdapter(AppCompatActivity context,
                                                     int resourceId) {
        return new ArrayAdapter<>(context, resourceId, SerialSettings.Options.DATA_SIZE_LABELS);
    }

    static ArrayAdapter createStopBitAdapter(AppCompatActivity context,
                                                    int resourceId) {
        return new ArrayAdapter<>(context, resourceId, SerialSettings.Options.STOP_BIT_LABELS);
    }

    static ArrayAdapter createParityAdapter(AppCompatActivity context,
                                                    int resourceId) {
        return new ArrayAdapter<>(context, resourceId, SerialSettings.Options.PARITY_LABELS);
    }

    static ArrayAdapter createHandshakeAdapter(AppCompatActivity context,
                                                     int resourceId) {
        return new ArrayAdapter<>(context, resourceId, SerialSettings.Options.HANDSHAKE_LABELS);
    }

    static ArrayAdapter createMcuAdapter(AppCompatActivity context,
                                                int resourceId) {
        List<String> items = new ArrayList<>();
        for (McuType mcu: McuType.values()) {
            // Uses name() so that UploadFirmwareFragment can turn the selected text back into the
            // constant with valueOf; any other display text would break that lookup.
            items.add(mcu.name());
        }

        return new ArrayAdapter<>(context, resourceId, items);
    }

    static ArrayAdapter createProtocolAdapter(AppCompatActivity context,
                                                     int resourceId) {
        List<String> items = new ArrayList<>();
        for (UploadProtocol protocol: UploadProtocol.values()) {
            items.add(protocol.name());
        }

        return new ArrayAdapter<>(context, resourceId, items);
    }

    static ArrayAdapter createPreOpenAdapter(AppCompatActivity context,
                                                    int resourceId) {
        List<String> items = new ArrayList<>();

        // Kept verbatim: the selected text is passed unchanged to UploadOptions as a reset
        // setting, and only "None", matched case-insensitively, is turned into nothing.
        items.add("DTR;true");
        items.add("DTR-RTS;50;250;true");
        items.add("1200bps");
        items.add("None");

        return new ArrayAdapter<>(context, resourceId, items);
    }

    static ArrayAdapter createPostOpenAdapter(AppCompatActivity context,
                                                    int resourceId) {
        List<String> items = new ArrayList<>();

        items.add("DTR-RTS;50;250;false");
        items.add("DTR-RTS;250;50");
        items.add("None");

        return new ArrayAdapter<>(context, resourceId, items);
    }

    static ArrayAdapter createCloseAdapter(AppCompatActivity context,
                                                  int resourceId) {
        List<String> items = new ArrayList<>();

        items.add("DTR-RTS;250;50;true");
        items.add("None");

        return new ArrayAdapter<>(context, resourceId, items);
    }

    static int getSpinnerItemLayout() {
        // The platform's single-line spinner item layout, the same one UploadFirmwareFragment uses
        // for its board spinner.
        return android.R.layout.simple_spinner_item;
    }
}
