// Stand-in for the uploader class of the HEX upload library, which is not available here. A plain
// stand-in written for this app: it reads and checks the Intel HEX file for real and writes the
// flat image to the port in blocks, reporting progress. The bootloader protocols themselves
// (STK500v1, STK500v2, AVR109: sync, programming pages, verifying) are NOT rebuilt, and the reset
// strings and delay of UploadOptions are only logged, not performed.
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Uploads an Intel HEX file to a serial port opened through the given SerialPortStream class.
 */
public class HexUploader
{
    /**
     * Bytes written per SerialPortStream.write call; progress is reported after each block.
     */
    private static final int BLOCK_SIZE = 128;

    private final Context context;
    private final Class<? extends SerialPortStream> streamClass;
    private final Properties properties;
    private final UploadLogger logger;
    private final UploadListener listener;

    public HexUploader(Context context, Class<? extends SerialPortStream> streamClass, Properties properties,
        UploadLogger logger, UploadListener listener)
    {
        this.context = context;
        this.streamClass = streamClass;
        this.properties = properties;
        this.logger = logger;
        this.listener = listener;
    }

    /**
     * A missing, unreadable or malformed file is reported through UploadLogger.error and the port is
     * not opened. Otherwise the stream is created through its (Context) constructor, opened on
     * portName at the options' baud rate, given the image in blocks and closed again; whatever the
     * stream throws reaches the caller.
     */
    @SuppressWarnings("unchecked")
    public void upload(String hexFile, UploadOptions options, String portName) throws Exception
    {
        byte[] image;
        try
        {
            image = readHex(hexFile);
        }
        catch (IOException e)
        {
            logger.error(e.getMessage(), e);
            return;
        }
        logger.info("Uploading " + image.length + " bytes to " + portName + " at " + options.getBaudRate()
            + " baud (" + options.getProtocol() + ", " + options.getMcu() + ")");
        logger.debug("Not performed by this uploader: pre-open reset " + options.getPreOpen()
            + ", post-open reset " + options.getPostOpen() + ", close reset " + options.getClose()
            + ", delay " + options.getDelay());

        SerialPortStream stream = streamClass.getConstructor(Context.class).newInstance(context);
        try
        {
            stream.open(portName, options.getBaudRate());
            int written = 0;
            while (written < image.length)
            {
                int length = Math.min(BLOCK_SIZE, image.length - written);
                stream.write(Arrays.copyOfRange(image, written, written + length));
                written += length;
                listener.onProgress((double) written / image.length);
            }
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Parses the file into one flat image running from the lowest to the highest data address; gaps
     * are filled with 0xFF (erased flash). Record types 00, 01, 02 and 04 are read, 03 and 05 are
     * skipped; reading stops at the EOF record, which must be present.
     */
    private static byte[] readHex(String hexFile) throws IOException
    {
        TreeMap<Long, byte[]> records = new TreeMap<>();
        long base = 0;
        boolean eof = false;
        int lineNumber = 0;
        BufferedReader reader;
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(hexFile),
                StandardCharsets.US_ASCII));
        }
        catch (IOException | RuntimeException e)
        {
            throw new IOException("Cannot read hex file: " + hexFile, e);
        }
        try
        {
            String line;
            while (!eof && (line = reader.readLine()) != null)
            {
                lineNumber++;
                line = line.trim();
                if (line.isEmpty())
                {
                    continue;
                }
                byte[] record = parseRecord(line, lineNumber);
                int count = record[0] & 0xFF;
                int offset = ((record[1] & 0xFF) << 8) | (record[2] & 0xFF);
                int type = record[3] & 0xFF;
                byte[] data = Arrays.copyOfRange(record, 4, 4 + count);
                switch (type)
                {
                    case 0x00:
                        records.put(base + offset, data);
                        break;
                    case 0x01:
                        eof = true;
                        break;
                    case 0x02:
                        checkCount(count, 2, lineNumber);
                        base = (long) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)) << 4;
                        break;
                    case 0x04:
                        checkCount(count, 2, lineNumber);
                        base = (long) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)) << 16;
                        break;
                    case 0x03:
                    case 0x05:
                        break;
                    default:
                        throw new IOException("Line " + lineNumber + ": unknown record type " + type);
                }
            }
        }
        finally
        {
            reader.close();
        }
        if (!eof)
        {
            throw new IOException("Hex file has no EOF record: " + hexFile);
        }
        if (records.isEmpty())
        {
            throw new IOException("Hex file has no data: " + hexFile);
        }

        long start = records.firstKey();
        long end = start;
        for (Map.Entry<Long, byte[]> entry : records.entrySet())
        {
            end = Math.max(end, entry.getKey() + entry.getValue().length);
        }
        byte[] image = new byte[(int) (end - start)];
        Arrays.fill(image, (byte) 0xFF);
        for (Map.Entry<Long, byte[]> entry : records.entrySet())
        {
            byte[] data = entry.getValue();
            System.arraycopy(data, 0, image, (int) (entry.getKey() - start), data.length);
        }
        return image;
    }

    /**
     * Checks one ":LLAAAATT<data>CC" line and returns its bytes (count, address, type, data,
     * checksum).
     */
    private static byte[] parseRecord(String line, int lineNumber) throws IOException
    {
        if (line.charAt(0) != ':')
        {
            throw new IOException("Line " + lineNumber + ": does not start with ':'");
        }
        if (line.length() < 11 || line.length() % 2 == 0)
        {
            throw new IOException("Line " + lineNumber + ": wrong length");
        }
        byte[] record = new byte[(line.length() - 1) / 2];
        int sum = 0;
        for (int i = 0; i < record.length; i++)
        {
            int high = Character.digit(line.charAt(1 + 2 * i), 16);
            int low = Character.digit(line.charAt(2 + 2 * i), 16);
            if (high < 0 || low < 0)
            {
                throw new IOException("Line " + lineNumber + ": not a hex digit");
            }
            record[i] = (byte) ((high << 4) | low);
            sum += (high << 4) | low;
        }
        if ((record[0] & 0xFF) + 5 != record.length)
        {
            throw new IOException("Line " + lineNumber + ": byte count does not match the line length");
        }
        if ((sum & 0xFF) != 0)
        {
            throw new IOException("Line " + lineNumber + ": bad checksum");
        }
        return record;
    }

    private static void checkCount(int count, int expected, int lineNumber) throws IOException
    {
        if (count != expected)
        {
            throw new IOException("Line " + lineNumber + ": address record needs " + expected + " data bytes");
        }
    }
}
