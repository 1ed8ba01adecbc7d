/*
 * Writes ready-made ArrayAdapter instances into the adapter fields of an UploadFirmwareFragment,
 * using one static setter per field. The setters assign the fields directly, so those fields must
 * stay visible to this package. The fragment keeps whatever adapter it is handed, null included.
 * No adapters are built here: they come from factories such as McuAdapterFactory.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.widget.ArrayAdapter;

public final class UploadFirmwareFragmentInjector {
  /**
   * Calling a setter again replaces the adapter stored earlier in that field.
   */
  public static void injectBaudAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.baudAdapter = adapter;
  }

  public static void injectDataSizeAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.dataSizeAdapter = adapter;
  }

  public static void injectStopBitAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.stopBitAdapter = adapter;
  }

  public static void injectParityAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.parityAdapter = adapter;
  }

  public static void injectHandshakeAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.handshakeAdapter = adapter;
  }

  public static void injectMcuAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.mcuAdapter = adapter;
  }

  public static void injectProtocolAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.protocolAdapter = adapter;
  }

  public static void injectPreOpenAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.preOpenAdapter = adapter;
  }

  public static void injectPostOpenAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.postOpenAdapter = adapter;
  }

  public static void injectCloseAdapter(UploadFirmwareFragment instance, ArrayAdapter adapter) {
    instance.closeAdapter = adapter;
  }
}
