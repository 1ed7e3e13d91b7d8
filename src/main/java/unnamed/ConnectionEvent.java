package unnamed;

/**
 * Events of the client's connection to a server.
 */
public class ConnectionEvent {

    /**
     * Posted when the connection to the server has closed.
     */
    public static class Logout extends Component {
        /**
         * The connection that closed, so a handler can tell which one has ended.
         */
        public final NetworkManager connection;

        public Logout(NetworkManager connection) {
            this.connection = connection;
        }
    }
}
