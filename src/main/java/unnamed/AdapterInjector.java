/*
 * Static setters that place spinner adapters into UsbSettingFragment's package-private fields, one
 * per setting. All five must run before setupViews, which calls setDropDownViewResource on each
 * adapter and would throw on a null one.
 */
package unnamed;

import android.widget.ArrayAdapter;

public final class AdapterInjector
{
    public static void injectBaudeAdapter(UsbSettingFragment view, ArrayAdapter adapter)
    {
        view.baudeAdapter = adapter;
    }

    public static void injectDataSizeAdapter(UsbSettingFragment view, ArrayAdapter adapter)
    {
        view.dataSizeAdapter = adapter;
    }

    public static void injectStopBitAdapter(UsbSettingFragment view, ArrayAdapter adapter)
    {
        view.stopBitAdapter = adapter;
    }

    public static void injectParityAdapter(UsbSettingFragment view, ArrayAdapter adapter)
    {
        view.parityAdapter = adapter;
    }

    public static void injectHandshakeAdapter(UsbSettingFragment view, ArrayAdapter adapter)
    {
        view.handshakeAdapter = adapter;
    }

}
