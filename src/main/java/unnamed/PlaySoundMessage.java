/*
 * Carries a sound name between sides and plays it when decoded. writeTo sends the name as UTF and
 * readFrom reads it back in the same form. readFrom then calls playSound right away, so receiving
 * the packet also plays the sound at the local client player.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * 简单的声音同步用包
 *
 * @see PacketReader
 * @see PacketWriter
 */
public class PlaySoundMessage implements PacketReader, PacketWriter {

    //声音
    private String soundName;

    public PlaySoundMessage(String soundName) {
        this.soundName = soundName;
    }

    /**
     * Constructor for the receiving side; soundName stays null until readFrom fills it in.
     */
    public PlaySoundMessage() {}

    @Override
    public void readFrom(PacketBuffer pd) throws IOException {
        this.soundName = pd.readUTF();
        // 收到包后直接播放声音
        playSound();
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        stream.writeUTF(this.soundName);
    }

    public void playSound() {
        // Plays at the local player entity with volume 1 and pitch 1; this needs both the client
        // world and player to exist.
        GameClient.getInstance().world.playSoundAtEntity((Entity) GameClient.getInstance().player, soundName, 1.0f, 1.0f);
    }

    /**
     * 获取声音名
     *
     * @return String
     */
    public String getSoundName() {
        return soundName;
    }

    /**
     * 更改声音名
     *
     * @param soundName 新的声音名
     */
    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }
}
