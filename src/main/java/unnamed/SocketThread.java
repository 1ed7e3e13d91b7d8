/*
 * Abstract Runnable base for a server-side worker that runs on its own thread and tracks the
 * datagram and server sockets it opens, so they can be closed together. Logging and the connection
 * count are forwarded to the ServerHost given at construction. Subclasses supply run and register
 * their sockets, and closeAllSockets closes every tracked socket and empties both lists.
 */
package unnamed;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SideOnly(Side.SERVER)
public abstract class SocketThread implements Runnable {
    /**
     * Shared by all instances, so each started thread gets a distinct number suffix, e.g. name #1,
     * then name #2.
     */
    public static AtomicInteger threadCounter = new AtomicInteger(0);

    public Thread thread;

    public String threadName;

    public boolean started;

    public ServerHost server;

    public int limit = 5;

    public List datagramSockets = new ArrayList();

    public List serverSockets = new ArrayList();

    public SocketThread(ServerHost server, String name)
    {
        this.server = server;
        this.threadName = name;

        // server is dereferenced here, so it must be non-null.
        if (this.server.isDebugEnabled()) {
            this.logWarn("Debugging is enabled, performance maybe reduced!");
        }
    }

    public synchronized void start()
    {
        // Each call creates and starts a new Thread that runs this object's run method.
        this.thread = new Thread(this, this.threadName + " #" + threadCounter.incrementAndGet());
        this.thread.start();
        this.started = true;
    }

    public boolean isStarted()
    {
        return this.started;
    }

    public void logDebug(String message)
    {
        this.server.logDebug(message);
    }

    public void logInfo(String message)
    {
        this.server.logInfo(message);
    }

    public void logWarn(String message)
    {
        this.server.logWarn(message);
    }

    public void logError(String message)
    {
        this.server.logError(message);
    }

    public int getConnectionCount()
    {
        return this.server.getConnectionCount();
    }

    public void registerSocket(DatagramSocket socket)
    {
        this.logDebug("registerSocket: " + socket);
        this.datagramSockets.add(socket);
    }

    public boolean closeDatagramSocket(DatagramSocket socket, boolean removeFromList)
    {
        this.logDebug("closeSocket: " + socket);

        // A null socket returns false and is not removed from the list.
        if (null == socket) {
            return false;
        }

        boolean result = false;

        // Returns true only when this call closed an open socket. An already closed socket is
        // still removed from the list when requested.
        if (!socket.isClosed()) {
            socket.close();
            result = true;
        }

        if (removeFromList) {
            this.datagramSockets.remove(socket);
        }

        return result;
    }

    public boolean closeServerSocket(ServerSocket socket)
    {
        return closeServerSocket(socket, true);
    }

    public boolean closeServerSocket(ServerSocket socket, boolean removeFromList)
    {
        this.logDebug("closeSocket: " + socket);

        if (null == socket) {
            return false;
        }

        boolean result = false;

        // ServerSocket.close can throw IOException, unlike DatagramSocket.close. On failure the
        // result stays false, but removal from the list still happens.
        try {
            if (!socket.isClosed()) {
                socket.close();
                result = true;
            }
        }
        catch (IOException ex) {
            this.logWarn("IO: " + ex.getMessage());
        }

        if (removeFromList) {
            this.serverSockets.remove(socket);
        }

        return result;
    }

    public void closeAllSockets()
    {
        closeAllSockets(false);
    }

    public void closeAllSockets(boolean verbose)
    {
        int closed = 0;

        Iterator itr = this.datagramSockets.iterator();

        while (itr.hasNext()) {
            DatagramSocket socket = (DatagramSocket)itr.next();
            // Passing false keeps the list unchanged while its iterator is live, which avoids
            // ConcurrentModificationException; the list is cleared after the loop instead.
            if (closeDatagramSocket(socket, false)) {
                ++closed;
            }
        }

        this.datagramSockets.clear();

        itr = this.serverSockets.iterator();

        while (itr.hasNext()) {
            ServerSocket socket = (ServerSocket)itr.next();
            if (closeServerSocket(socket, false)) {
                ++closed;
            }
        }

        this.serverSockets.clear();

        // Only sockets that were still open count toward the logged total.
        if (verbose && 0 < closed) {
            this.logWarn("Force closed " + closed + " sockets");
        }
    }
}
