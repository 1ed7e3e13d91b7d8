package unnamed;

@EventTag
public class SimplePacket extends Component {

}
