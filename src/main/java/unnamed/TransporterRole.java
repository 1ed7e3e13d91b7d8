package unnamed;

/**
 * The transporter role of an entity: the id of the transport it serves, or -1 when it serves none.
 */
public class TransporterRole extends EntityBehavior {
    public int transportId = -1;

    public TransporterRole(Context2 entity) {
        super(entity);
    }

    public boolean hasTransport() {
        // Any negative id counts as no transport, not only -1.
        return this.transportId >= 0;
    }

    @Override
    public DataComponent writeAdditional(DataComponent tag) {
        tag.setInteger("TransporterId", this.transportId);
        return tag;
    }

    @Override
    public void readAdditional(DataComponent tag) {
        // A missing key means no transport (-1).
        this.transportId = tag.hasKey("TransporterId") ? tag.getInteger("TransporterId") : -1;
    }
}
