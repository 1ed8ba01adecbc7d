/*
 * Collects the board and serial settings for a firmware upload to the USB device chosen on the
 * previous screen. onCreate takes the device key from the navigation arguments into MainViewModel
 * and builds one UploadOptions per Board constant. setupViews attaches the spinners to adapters
 * held in fields and lists the board names. A radio group switches between the standard and custom
 * panels and sets the upload mode, and getSelectedBoardConfig reads that mode to return either a
 * prebuilt board entry or options assembled from the custom spinners.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

import unnamed.Board;
import unnamed.McuType;
import unnamed.SerialSettings;
import unnamed.UploadOptions;
import unnamed.UploadProtocol;

import xyz.gardator.embedded.arduinohexupload.AndroidApplication;
import xyz.gardator.embedded.arduinohexupload.InjectableFragment;
import xyz.gardator.embedded.arduinohexupload.R;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel.MainViewModel;
import xyz.gardator.embedded.arduinohexupload.views.anim.DayPickerViewAnimator;

public class UploadFirmwareFragment extends InjectableFragment<MainViewModel> {

    private static String TAG = UploadFirmwareFragment.class.getSimpleName();

    /**
     * Built in onCreate in Board enum order, so a board spinner position equals an index here and
     * a Board ordinal.
     */
    private List<UploadOptions> boardList;

    private TextView fileNameView;
    private Button pickFileButton;
    private RadioGroup methodRadioGroup;
    private DayPickerViewAnimator dayPickerAnimator;
    private Spinner boardSpinner;
    private Spinner baudSpinner;
    private Spinner dataSizeSpinner;
    private Spinner stopBitSpinner;
    private Spinner paritySpinner;
    private Spinner handshakeSpinner;
    private Spinner mcuSpinner;
    private Spinner protocolSpinner;
    private Spinner preOpenSpinner;
    private Spinner postOpenSpinner;
    private Spinner closeSpinner;

    private ArrayAdapter boardAdapter;
    /**
     * Package-visible and not assigned in this class; setupViews dereferences each one, so all
     * must be set before it runs or it throws a NullPointerException.
     */
    ArrayAdapter baudAdapter;
    ArrayAdapter dataSizeAdapter;
    ArrayAdapter stopBitAdapter;
    ArrayAdapter parityAdapter;
    ArrayAdapter handshakeAdapter;
    ArrayAdapter mcuAdapter;
    ArrayAdapter protocolAdapter;
    ArrayAdapter preOpenAdapter;
    ArrayAdapter postOpenAdapter;
    ArrayAdapter closeAdapter;

    /**
     * Key of the USB device this upload targets, as it arrived in the navigation arguments.
     */
    private String usbDeviceKey = null;

    private void buildBoardList() {
        boardList = new ArrayList<>();

        for (Board board : Board.values()) {
            UploadOptions option = new UploadOptions(
                    board.displayName, // Board name
                    board.mcu, // MCU
                    board.baudRate, // Baud
                    board.protocol);  // Protocol

            // Empty reset strings leave the extra unset instead of storing an empty value.
            if (!TextUtils.isEmpty(board.preOpenReset)) {
                option.setExtra1(board.preOpenReset);
            }
            if (!TextUtils.isEmpty(board.postOpenReset)) {
                option.setExtra2(board.postOpenReset);
            }
            if (!TextUtils.isEmpty(board.closeReset)) {
                option.setExtra3(board.closeReset);
            }

            // Avr109 boards get a delay of 0 and every other protocol 250; getSelectedBoardConfig
            // applies the same rule to custom options, so both places must change together.
            if (board.protocol == UploadProtocol.Avr109) {
                option.setDelay(0);
            } else {
                option.setDelay(250);
            }

            boardList.add(option);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        // getArguments() must not be null here, since fromBundle calls setClassLoader on it; the
        // key itself may be absent, leaving usbDeviceKey null.
        UploadFirmwareFragmentArgs args = UploadFirmwareFragmentArgs.fromBundle(getArguments());
        usbDeviceKey = args.getUsbDeviceKey();

        // Uses viewModel inside onCreate, so it must already be available once super.onCreate
        // returns.
        viewModel.setUsbDeviceKey(usbDeviceKey);

        buildBoardList();
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        baudSpinner = view.findViewById(R.id.baude_spinner);
        dataSizeSpinner = view.findViewById(R.id.data_size_spinner);
        stopBitSpinner = view.findViewById(R.id.stop_bit_spinner);
        paritySpinner = view.findViewById(R.id.parity_spinner);
        handshakeSpinner = view.findViewById(R.id.handshake_spinner);
        mcuSpinner = view.findViewById(R.id.mcu_spinner);
        protocolSpinner = view.findViewById(R.id.protocol_spinner);
        preOpenSpinner = view.findViewById(R.id.pre_open_spinner);
        postOpenSpinner = view.findViewById(R.id.post_open_spinner);
        closeSpinner = view.findViewById(R.id.close_spinner);

        // Each spinner shows its selection with its adapter's own item layout and lists its
        // choices with the platform drop-down layout.
        baudAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        baudSpinner.setAdapter(baudAdapter);
        dataSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataSizeSpinner.setAdapter(dataSizeAdapter);
        stopBitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stopBitSpinner.setAdapter(stopBitAdapter);
        parityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paritySpinner.setAdapter(parityAdapter);
        handshakeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        handshakeSpinner.setAdapter(handshakeAdapter);
        mcuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mcuSpinner.setAdapter(mcuAdapter);
        protocolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        protocolSpinner.setAdapter(protocolAdapter);
        preOpenAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        preOpenSpinner.setAdapter(preOpenAdapter);
        postOpenAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        postOpenSpinner.setAdapter(postOpenAdapter);
        closeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        closeSpinner.setAdapter(closeAdapter);

        fileNameView = view.findViewById(R.id.txt_name_file);
        pickFileButton = view.findViewById(R.id.btn_pick_file);
        pickFileButton.setOnClickListener(v -> onPickFileClick(v));
        dayPickerAnimator = view.findViewById(R.id.bsp_month_animator);
        methodRadioGroup = view.findViewById(R.id.radio_method_group);
        methodRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the id back from the group; a cleared group gives -1, which matches no
                // case, so panel and mode stay as they were.
                checkedId = group.getCheckedRadioButtonId();
                onUploadMethodChanged(checkedId);
            }
        });

        boardSpinner = view.findViewById(R.id.board_spinner);
        List<String> boards = new ArrayList<>();
        for (UploadOptions o : boardList) {
            boards.add(o.getBoardName());
        }
        // Names are added in boardList order, keeping spinner positions and boardList indexes the
        // same for getSelectedBoardConfig.
        boardAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, boards);
        boardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        boardSpinner.setAdapter(boardAdapter);
    }

    /**
     * getActivity() must be a MainActivity, which carries out the file picking.
     */
    private void onPickFileClick(View v) {
        ((MainActivity) getActivity()).pickFile();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Update file path
        viewModel.getFilePath().observe(this, fileName -> {
            // The observer is tied to this fragment's lifecycle; fileNameView must already be
            // bound by setupViews.
            showFileName(fileName);
        });
    }

    private void showFileName(String fileName) {
        fileNameView.setText(fileName);
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    private void onUploadMethodChanged(int checkedId) {
        // Besides switching the shown panel, each choice stores the mode that
        // getSelectedBoardConfig later branches on.
        switch (checkedId) {
            case R.id.radio_standard:
                dayPickerAnimator.setDisplayedChildByIdAndDirection(R.id.standard_layout, 2);
                viewModel.setUploadMode(MainViewModel.UploadMode.STANDARD);
                break;
            case R.id.radio_custom:
                dayPickerAnimator.setDisplayedChildByIdAndDirection(R.id.custom_layout, 2);
                viewModel.setUploadMode(MainViewModel.UploadMode.CUSTOM);
                break;
        }
    }

    public UploadOptions getSelectedBoardConfig() {
        // Returns null if no mode has been set. In standard mode a board must be selected, since a
        // position of -1 would fail in boardList.get.
        if (viewModel.getUploadMode().getValue() == MainViewModel.UploadMode.STANDARD) {
            int selected = boardSpinner.getSelectedItemPosition();
            return boardList.get(selected);
        }

        if (viewModel.getUploadMode().getValue() == MainViewModel.UploadMode.CUSTOM) {
            int selectBaud = baudSpinner.getSelectedItemPosition();
            // The baud comes from the spinner position, not its text, so it relies on labels and
            // rates sharing one order.
            int baud = SerialSettings.Options.BAUDE_RATES[selectBaud];
            // valueOf needs the exact constant name; the spinner texts are those names, and any
            // other text would throw IllegalArgumentException.
            UploadProtocol protocol = UploadProtocol.valueOf((String) protocolSpinner.getSelectedItem());
            McuType mcu = McuType.valueOf((String) mcuSpinner.getSelectedItem());

            String initialDelay = (String) preOpenSpinner.getSelectedItem();
            // Example: a pre-open choice of "None" becomes "", so extra1 is left unset below,
            // while "DTR;true" is stored as is.
            if (initialDelay.equalsIgnoreCase("none")) initialDelay = "";

            String firstCharDelay = (String) postOpenSpinner.getSelectedItem();
            if (firstCharDelay.equalsIgnoreCase("none")) firstCharDelay = "";

            String closeClause = (String) closeSpinner.getSelectedItem();
            if (closeClause.equalsIgnoreCase("none")) closeClause = "";

            // The board name is fixed to "Custom" for every user-assembled configuration.
            UploadOptions option = new UploadOptions("Custom", mcu, baud, protocol);

            if (!TextUtils.isEmpty(initialDelay)) {
                option.setExtra1(initialDelay);
            }
            if (!TextUtils.isEmpty(firstCharDelay)) {
                option.setExtra2(firstCharDelay);
            }
            if (!TextUtils.isEmpty(closeClause)) {
                option.setExtra3(closeClause);
            }

            if (protocol == UploadProtocol.Avr109) {
                option.setDelay(0);
            } else {
                option.setDelay(250);
            }

            return option;
        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RefWatcher refWatcher = AndroidApplication.getRefWatcher(getActivity());
        // LeakCanary watches the destroyed fragment and reports it if it stays reachable.
        refWatcher.watch(this);
    }

    @Override
    public boolean needsInjection() {
        // Reports true, unlike the device list fragment; this class reads adapter fields it never
        // assigns itself.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload;
    }
}
