package net.posprinter;

/** Status of a printer connection: 1 connected, 2 connect failed, 3 send failed, 4 disconnected, 5/6 USB attached/detached. */
public interface IConnectListener {
    void onStatus(int code, String connInfo, String msg);
}
