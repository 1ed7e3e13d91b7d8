package unnamed;

public class LightingNetwork {
	public static final Channel channel = ChannelRegistry.INSTANCE.newChannel(LightingConstants.LIGHTING_NAME);
	
	/**
	 * Discriminators are handed out in call order, so both sides must register message types in
	 * the same order.
	 */
	private static byte nextId = 0;

    /** Зарегистрировать тип сообщения и его обработчик */
	public static void register(Class messageType, Class handler, cpw.mods.fml.relauncher.Side side) {
		// A byte wraps after 256 registrations and ids would then collide.
		channel.registerMessage(messageType, handler, nextId++, side);
	}

    /** Отправить сообщение пользователю */
    public static void sendMessage(Message message, EntityPlayerMP player){
        channel.sendTo(message, player);
    }

    /** Отправить сообщение всем вокруг точки */
    public static void sendLightData(Message message, ChannelRegistry.LightData data) {
        channel.sendToAllAround(message, data);
    }

    /** Отправить сообщение всем вокруг заданной точки измерения */
    public static void sendLight(Message message, int dimensionId, double blockX, double blockY, double blockZ, double range){
        sendLightData(message, new ChannelRegistry.LightData(dimensionId, blockX, blockY, blockZ, range));
    }

    /** Отправить сообщение всем вокруг {@code player} */
	public static void sendLightAt(Message message, PlayerEntity2 player, double range) {
		sendLight(message, player.world.provider.dimensionId,
				player.posX, player.posY, player.posZ,
				range);
	}

    /** Отправить сообщение всем */
    public static void sendUpdate(Message message) {
        channel.sendToAll(message);
    }

    /** Отправить сообщение в измерение {@code index} */
    public static void sendWithIndex(Message message, int index) {
        channel.sendToDimension(message, index);
    }

    /** Отправить сообщение на сервер */
	public static void sendToServer(Message message) {
		channel.sendToServer(message);
	}
}
