// Stand-in for a USB label printer (a printer device stand-in, test scope): a device with one bulk
// OUT endpoint, attached under a name through Robolectric's ShadowUsbManager with permission
// granted; keeps every byte sent to it. Its connection shadow, UsbPrinter.Connection, must be
// among the run's shadows (@Config).
package printer;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

public final class UsbPrinter extends Printer {
    private static volatile UsbPrinter attached;

    /** Attaches the printer under this device name (UsbDevice has a hidden constructor: a mock). */
    public UsbPrinter(Context context, String name) {
        UsbEndpoint out = mock(UsbEndpoint.class);
        when(out.getType()).thenReturn(UsbConstants.USB_ENDPOINT_XFER_BULK);
        when(out.getDirection()).thenReturn(UsbConstants.USB_DIR_OUT);
        UsbInterface iface = mock(UsbInterface.class);
        when(iface.getEndpointCount()).thenReturn(1);
        when(iface.getEndpoint(0)).thenReturn(out);
        UsbDevice device = mock(UsbDevice.class);
        when(device.getDeviceName()).thenReturn(name);
        when(device.getInterfaceCount()).thenReturn(1);
        when(device.getInterface(0)).thenReturn(iface);
        shadowOf(context.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        attached = this;
    }

    /** The USB connection shadow: what a connection sends goes to the printer. */
    @Implements(UsbDeviceConnection.class)
    public static class Connection extends ShadowUsbDeviceConnection {
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            attached.receive(buffer, offset, length);
            return length;
        }
    }
}
