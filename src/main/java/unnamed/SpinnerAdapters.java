/*
 * Builds one ArrayAdapter per serial setting over the label arrays in SerialSettings.Options, so a
 * spinner position equals the index into the matching values array.
 */
package unnamed;

import android.widget.ArrayAdapter;

public abstract class SpinnerAdapters
{

    static ArrayAdapter createBaudeAdapter(android.support.v7.app.AppCompatActivity ctx, int layoutRes)
    {
        // An ArrayAdapter made from an array wraps it in a fixed-size list, so add, remove or
        // clear on it throws UnsupportedOperationException.
        return new ArrayAdapter(ctx, layoutRes, SerialSettings.Options.BAUDE_LABELS);
    }

    static ArrayAdapter createDataSizeAdapter(android.support.v7.app.AppCompatActivity ctx, int layoutRes)
    {
        return new ArrayAdapter(ctx, layoutRes, SerialSettings.Options.DATA_SIZE_LABELS);
    }

    static ArrayAdapter createStopBitAdapter(android.support.v7.app.AppCompatActivity ctx, int layoutRes)
    {
        return new ArrayAdapter(ctx, layoutRes, SerialSettings.Options.STOP_BIT_LABELS);
    }

    static ArrayAdapter createParityAdapter(android.support.v7.app.AppCompatActivity ctx, int layoutRes)
    {
        return new ArrayAdapter(ctx, layoutRes, SerialSettings.Options.PARITY_LABELS);
    }

    static ArrayAdapter createHandshakeAdapter(android.support.v7.app.AppCompatActivity ctx, int layoutRes)
    {
        return new ArrayAdapter(ctx, layoutRes, SerialSettings.Options.HANDSHAKE_LABELS);
    }

    static int getSpinnerItemLayout()
    {
        // Row layout for the closed spinner; UsbSettingFragment sets the dropdown layout
        // separately.
        return android.R.layout.simple_spinner_item;
    }
}
