package net.posprinter;

/** A link to one printer. connect reports through the listener after it returns; close reports nothing. */
public interface IDeviceConnection {
    void connect(String address, IConnectListener listener);

    boolean sendData(byte[] data);

    void close();
}
