package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Blocks;
import unnamed.ChannelPacket;
import unnamed.DataComponent;
import unnamed.EmptyPacket;
import unnamed.HorseRenderState;
import unnamed.IncomingType;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.ItemStack;
import unnamed.NBTTagList;
import unnamed.NbtString;
import unnamed.NodeType;
import unnamed.Packet2;
import unnamed.PacketIO;
import unnamed.PacketType;
import unnamed.RequestType;
import unnamed.UseEntityPacket;
import unnamed.World;

/**
 * The stand-in server's people (see {@link ScreenRequests}): persons who are not players, standing
 * in a row in the save zone ahead of the spawn, one for each service that a person offers (trader,
 * storage keeper, post, barter, guide, clan trader) and two who give quests. Each reaches a
 * player who joins as the spawn of a mod entity by class name (as a left player's body does), then
 * its data (name, skin, quests, role) on the side protocol, which the client's PersonData reads.
 * A person's use (the interaction key or the use key on it, as the client sends it) is answered in
 * {@link #use}, by the person's role; a person without a service of its own talks: its dialog goes
 * out on the side protocol, and the options the player picks lead on to the next line, give a
 * quest or end the talk. A quest's goal is met by using the person it names; the quest is handed
 * in to its giver (the quest screen shows its rewards, and its button puts them in the bag).
 * Quests taken show in the quest log, on the HUD and in the player's taken ids (the person's quest
 * mark goes).
 */
final class People {
    /** The roles of the people, as the client's PersonData names them. */
    static final String TRADER = "trader";
    static final String STORAGE = "storage";
    static final String POST = "post";
    static final String BARTER = "barter";
    static final String GUIDE = "guide";
    static final String CLAN_TRADER = "clanTrader";

    /** Where a player stands with a quest. */
    enum Stage { NONE, TAKEN, DONE, COMPLETED }

    private final ScreenRequests screens;
    /** The people by entity id, in the order they stand. */
    private final Map<Integer, Person> people = new ConcurrentHashMap<>();
    private final List<Person> row = new ArrayList<>();
    private final Map<Integer, Line> lines = new ConcurrentHashMap<>();
    private final Map<Integer, Quest> quests = new LinkedHashMap<>();
    /** Each player's quests by id; the person each talks to; the quest each is shown to hand in, and the one whose screen is open. */
    private final Map<String, Map<Integer, Stage>> stages = new ConcurrentHashMap<>();
    private final Map<String, Person> talking = new ConcurrentHashMap<>();
    private final Map<String, Quest> offered = new ConcurrentHashMap<>();
    private final Map<String, Quest> handingIn = new ConcurrentHashMap<>();
    private final Map<String, String> pinned = new ConcurrentHashMap<>();

    /** A person of the world. */
    static final class Person {
        final int entityId;
        final String name;
        /** One of the roles above, or "" for a person who only talks. */
        final String role;
        /** The skin, a resource location. */
        final String texture;
        final double x;
        /** Its feet, on the ground where it stands (see {@link People#register}). */
        double y;
        final double z;
        /** The line it greets with while it has no quest to talk about. */
        int greeting;
        /** The quests it gives. */
        final List<Quest> gives = new ArrayList<>();
        /** Its body in the server's world, which its goals move (see {@link People#register}); null where the world has no ground for it. */
        HorseRenderState body;

        Person(int entityId, String name, String role, String texture, double x, double y, double z) {
            this.entityId = entityId;
            this.name = name;
            this.role = role;
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /** A line of a dialog and the options the player answers with. */
    static final class Line {
        final int id;
        final String text;
        final List<Option> options = new ArrayList<>();

        Line(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    /** An option: it leads on to the next line (DialogOption), or ends the talk; it may give a quest. */
    static final class Option {
        final String text;
        final NodeType type;
        final int next;
        final Quest gives;

        Option(String text, NodeType type, int next, Quest gives) {
            this.text = text;
            this.type = type;
            this.next = next;
            this.gives = gives;
        }
    }

    /** A quest: given by one person, its goal met by using another, handed in to the giver for its rewards. */
    static final class Quest {
        final int id;
        final String category;
        final String title;
        final String text;
        /** What is to be done, as the objective lines read it ("what: done/total"). */
        final String objective;
        final Person giver;
        final Person goal;
        final List<ItemStack> rewards = new ArrayList<>();
        /** The giver's lines: offering it, waiting for it, taking it in and after it. */
        int offer;
        int waiting;
        int handIn;
        int after;
        /** What the goal says when the goal is met. */
        int reached;

        Quest(int id, String category, String title, String text, String objective, Person giver, Person goal) {
            this.id = id;
            this.category = category;
            this.title = title;
            this.text = text;
            this.objective = objective;
            this.giver = giver;
            this.goal = goal;
        }
    }

    People(ScreenRequests screens) {
        this.screens = screens;
        // A row across the save zone, twelve blocks ahead of the spawn, facing it.
        String[][] people = {
            {"Торговец Семён", TRADER, "trader", "Заходи, @p, посмотри товар. Всё честно, без обмана."},
            {"Кладовщик Михалыч", STORAGE, "storage", "Склад открыт. Что оставишь — сберегу."},
            {"Почтальон Лида", POST, "post", "Письма, посылки — всё через меня."},
            {"Меняла Гоша", BARTER, "barter", "Меняю одно на другое. Деньги — пыль, вещь — вещь."},
            {"Проводник Артём", GUIDE, "guide", "Могу провести до других станций. Дорога опасная."},
            {"Интендант клана", CLAN_TRADER, "clan", "Добыча клана выдаётся своим."},
            {"Сталкер Хан", "", "khan", "Тихо сегодня, @p."},
            {"Дозорный Лёха", "", "guard", "На посту всё спокойно."},
        };
        for (int i = 0; i < people.length; i++) {
            Person person = new Person(screens.nextEntityId(), people[i][0], people[i][1],
                    "metro:textures/entity/people/" + people[i][2] + ".png",
                    FlatArea.SPAWN_X - 7 + 2 * i + 0.5D, FlatArea.SURFACE, FlatArea.SPAWN_Z + 12 + 0.5D);
            person.greeting = line(300 + i, people[i][3], new Option("Пока.", NodeType.QuitOption, -1, null));
            this.people.put(person.entityId, person);
            this.row.add(person);
        }
        Person trader = this.row.get(0);
        Person khan = this.row.get(6);
        Person guard = this.row.get(7);

        Quest greeting = quest(new Quest(1, "Побочное задание", "Привет Лёхе",
                "Хан просит передать привет дозорному Лёхе, что стоит на краю безопасной зоны.",
                "Передать привет Лёхе", khan, guard), new ItemStack(Item.getItemFromBlock(Blocks.PLANKS), 16));
        greeting.after = line(105, "Спасибо за помощь, @p.", new Option("Бывай.", NodeType.QuitOption, -1, null));
        greeting.handIn = line(104, "Передал привет? Держи, заслужил.", new Option("Спасибо.", NodeType.QuitOption, -1, null));
        greeting.waiting = line(103, "Ну что, был у Лёхи?", new Option("Ещё нет.", NodeType.QuitOption, -1, null));
        int taken = line(102, "Вот и ладно. Жду.", new Option("Пока.", NodeType.QuitOption, -1, null));
        int asked = line(101, "Лёха на дозоре, у края зоны. Передай ему привет от меня — вернёшься, отблагодарю.",
                new Option("Возьмусь.", NodeType.DialogOption, taken, greeting),
                new Option("Откажусь.", NodeType.QuitOption, -1, null));
        greeting.offer = line(100, "Здорово, @p. Я Хан. Дело есть — поможешь?",
                new Option("Что за дело?", NodeType.DialogOption, asked, null),
                new Option("Не сейчас.", NodeType.QuitOption, -1, null));

        Quest watch = quest(new Quest(2, "Сюжетное задание", "Дозор",
                "Лёха просит узнать у торговца Семёна, нет ли новостей с других станций.",
                "Поговорить с торговцем", guard, trader), new ItemStack(Item.getItemFromBlock(Blocks.PLANKS), 32));
        watch.after = line(206, "Спасибо, @p. На посту тихо.", new Option("Бывай.", NodeType.QuitOption, -1, null));
        watch.handIn = line(205, "Новости есть? Вот, возьми за труды.", new Option("Спасибо.", NodeType.QuitOption, -1, null));
        watch.waiting = line(204, "Был у Семёна?", new Option("Ещё нет.", NodeType.QuitOption, -1, null));
        int agreed = line(202, "Добро. Я здесь.", new Option("Пока.", NodeType.QuitOption, -1, null));
        int task = line(201, "Загляни к торговцу Семёну, узнай, нет ли новостей с других станций.",
                new Option("Сделаю.", NodeType.DialogOption, agreed, watch),
                new Option("Некогда.", NodeType.QuitOption, -1, null));
        watch.offer = line(200, "Стой, кто идёт? А, свой. Поможешь с дозором?",
                new Option("Чем помочь?", NodeType.DialogOption, task, null),
                new Option("Не сейчас.", NodeType.QuitOption, -1, null));
        greeting.reached = line(203, "Привет от Хана? Передай ему, что у меня всё тихо.",
                new Option("Передам.", NodeType.QuitOption, -1, null));
        watch.reached = line(207, "Новости? С других станций давно никого. Так Лёхе и скажи.",
                new Option("Скажу.", NodeType.QuitOption, -1, null));
    }

    private int line(int id, String text, Option... options) {
        Line line = new Line(id, text);
        Collections.addAll(line.options, options);
        this.lines.put(id, line);
        return id;
    }

    private Quest quest(Quest quest, ItemStack reward) {
        this.quests.put(quest.id, quest);
        quest.giver.gives.add(quest);
        quest.rewards.add(reward);
        return quest;
    }

    /** Another person, standing where it is put (the clan war's guides, Travel). */
    void add(String name, String role, String texture, double x, double y, double z) {
        Person person = new Person(this.screens.nextEntityId(), name, role, texture, x, y, z);
        this.people.put(person.entityId, person);
        this.row.add(person);
    }

    /** The people in the order they stand. */
    List<Person> all() {
        return Collections.unmodifiableList(this.row);
    }

    /** The person with the entity id, or null. */
    Person get(int entityId) {
        return this.people.get(entityId);
    }

    /**
     * Each person on the ground where it stands, with its body in the server's world: the world
     * ticks its goals (Context2's), which have it wander about its place and look at the players
     * near it, and its moves and head turns go to the players as the mobs' do. The side protocol's
     * requests (the channel's one handler) and the quest screen's.
     */
    void register(ModChannels channels) {
        World world = this.screens.server.getWorld().getWorld();
        for (Person person : this.row) {
            person.y = world.getTopSolidOrLiquidBlock((int) Math.floor(person.x), (int) Math.floor(person.z));
            HorseRenderState body = new HorseRenderState(world);
            body.setEntityId(person.entityId);
            body.npcData.name = person.name;
            body.persistenceRequired = true;
            body.setLocationAndAngles(person.x, person.y, person.z, 180.0F, 0.0F);
            body.setHomeArea((int) Math.floor(person.x), (int) person.y, (int) Math.floor(person.z), 6);
            if (world.spawnEntityInWorld(body)) {
                person.body = body;
            }
        }
        channels.onChannel("igscorep", message -> {
            int kind = message.payload.readInt();
            if (message.payload.readBoolean()) {
                PacketIO.readString(message.payload);
            }
            request(message.player, RequestType.values()[kind], message.payload);
        });
        // The quest screen tells that it shows the quest offered: its button hands that one in.
        channels.onHub(EmptyPacket.class, request -> {
            Quest quest = this.offered.remove(request.player.getName());
            if (quest != null) {
                this.handingIn.put(request.player.getName(), quest);
            }
        });
    }

    private void request(ServerPlayer player, RequestType kind, ByteBuf body) throws IOException {
        String name = player.getName();
        switch (kind) {
            case Dialog -> {
                Line line = this.lines.get(body.readInt());
                int slot = body.readInt();
                Person person = this.talking.get(name);
                Option option = line == null || slot < 0 || slot >= line.options.size() ? null : line.options.get(slot);
                if (option == null || person == null) {
                    this.talking.remove(name);
                    return;
                }
                if (option.gives != null && stage(player, option.gives) == Stage.NONE) {
                    take(player, option.gives);
                }
                if (option.next >= 0) {
                    say(player, person, option.next);
                } else {
                    this.talking.remove(name);
                }
            }
            case CheckQuestCompletionWithOpenDialog -> {
                Person person = this.people.get(body.readInt());
                for (Quest quest : person == null ? List.<Quest>of() : person.gives) {
                    if (stage(player, quest) == Stage.DONE) {
                        offer(player, quest);
                        break;
                    }
                }
            }
            case CheckQuestCompletion -> {
                Quest quest = this.handingIn.remove(name);
                if (quest != null && stage(player, quest) == Stage.DONE) {
                    complete(player, quest);
                }
            }
            case QuestLog -> sendLog(player);
            case QuestLogToServer -> {
                PacketIO.readData(body);
                this.pinned.put(name, PacketIO.readString(body));
            }
            default -> GameServer.log("No answer for " + name + "'s " + kind);
        }
    }

    /** The people, to a player who joins: each spawned, then its data. */
    void joined(ServerPlayer player) {
        for (Person person : this.row) {
            ByteBuf spawn = Unpooled.buffer().writeByte(1);
            PacketIO.writeString(spawn, "customnpcs");
            spawn.writeInt(0);
            PacketIO.writeString(spawn, HorseRenderState.class.getName());
            spawn.writeInt(person.entityId);
            if (person.body != null) {
                spawn.writeDouble(person.body.posX).writeDouble(person.body.posY).writeDouble(person.body.posZ);
                spawn.writeFloat(person.body.rotationYaw).writeFloat(person.body.rotationPitch);
            } else {
                spawn.writeDouble(person.x).writeDouble(person.y).writeDouble(person.z);
                // Facing north, towards the spawn.
                spawn.writeFloat(180.0F).writeFloat(0.0F);
            }
            player.send(new ChannelPacket(spawn, "entity_fix"));
            ByteBuf data = Unpooled.buffer().writeInt(person.entityId);
            PacketIO.writeData(data, data(person));
            send(player, IncomingType.Person, data);
        }
        sendTaken(player);
        sendTracked(player, null, null);
    }

    /** The person's data as the client's PersonData reads it. */
    private static DataComponent data(Person person) {
        DataComponent data = new DataComponent();
        data.setString("Name", person.name);
        data.setInteger("SkinType", 0);
        data.setString("Texture", person.texture);
        data.setFloat("Scale", 1.0F);
        data.setString("Role", person.role);
        NBTTagList types = new NBTTagList();
        int[] ids = new int[person.gives.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = person.gives.get(i).id;
            types.appendTag(new NbtString(person.gives.get(i).category));
        }
        data.setTag("QuestTypes", types);
        data.setIntArray("QuestIds", ids);
        return data;
    }

    /** Sends a payload of the side protocol: its kind, no debug name, then the body. */
    static void send(ServerPlayer player, IncomingType type, ByteBuf body) {
        ByteBuf payload = Unpooled.buffer().writeInt(type.ordinal()).writeBoolean(false);
        player.send(new ChannelPacket(payload.writeBytes(body), "igscorep"));
    }

    /** A play packet of the player: the use of a person (F sends it as an attack, the use key as an interaction). */
    void used(ServerPlayer player, Packet2 packet) throws IOException {
        if (packet instanceof UseEntityPacket && this.people.containsKey(((UseEntityPacket) packet).entityId)) {
            use(player, this.people.get(((UseEntityPacket) packet).entityId));
        }
    }

    /**
     * The one place where a person's use is answered, by the person's role: the services of the
     * roles (trade, storage, post, barter, guide, clan trader) add their cases here; a person
     * without a case of its own talks. A quest whose goal is the person is met first.
     */
    void use(ServerPlayer player, Person person) throws IOException {
        Quest reached = reach(player, person);
        switch (person.role) {
            case GUIDE:
                this.screens.travel.guide(player);
                break;
            case CLAN_TRADER:
                this.screens.clanTrader.open(player);
                break;
            case TRADER:
                // The client opens the trade for the trader's role; its screen asks for the offers.
                break;
            case STORAGE:
                this.screens.keepers.openStorage(player);
                break;
            case POST:
                this.screens.keepers.openPost(player);
                break;
            case BARTER:
                this.screens.keepers.openBarter(player);
                break;
            default:
                talk(player, person, reached);
        }
    }

    /** Meets the goal of the quests taken that name the person; the last one met, or null. */
    private Quest reach(ServerPlayer player, Person person) {
        Quest reached = null;
        for (Quest quest : this.quests.values()) {
            if (quest.goal == person && stage(player, quest) == Stage.TAKEN) {
                this.stages.get(player.getName()).put(quest.id, Stage.DONE);
                sendTracked(player, quest, "Вернитесь к: " + quest.giver.name);
                reached = quest;
            }
        }
        return reached;
    }

    /**
     * The person's dialog to the player: what it says about a goal just met, else about the first
     * of its quests not completed (offering, waiting, taking in), else its greeting.
     */
    void talk(ServerPlayer player, Person person, Quest reached) throws IOException {
        int line = reached != null ? reached.reached : person.greeting;
        if (reached == null) {
            for (Quest quest : person.gives) {
                Stage stage = stage(player, quest);
                if (stage != Stage.COMPLETED) {
                    line = stage == Stage.NONE ? quest.offer : stage == Stage.TAKEN ? quest.waiting : quest.handIn;
                    break;
                }
                line = quest.after;
            }
        }
        this.talking.put(player.getName(), person);
        say(player, person, line);
    }

    /** The line as the client's Dialog reads it, said by the person. */
    private void say(ServerPlayer player, Person person, int id) {
        Line line = this.lines.get(id);
        DataComponent dialog = new DataComponent();
        dialog.setInteger("Id", line.id);
        dialog.setString("Text", line.text);
        NBTTagList options = new NBTTagList();
        for (int slot = 0; slot < line.options.size(); slot++) {
            Option option = line.options.get(slot);
            DataComponent node = new DataComponent();
            node.setInteger("Slot", slot);
            node.setString("Text", option.text);
            node.setString("Type", option.type.name());
            node.setInteger("Color", 0xE0E0E0);
            options.appendTag(node);
        }
        dialog.setTag("Options", options);
        ByteBuf body = Unpooled.buffer().writeInt(person.entityId);
        PacketIO.writeData(body, dialog);
        send(player, IncomingType.Dialog, body);
    }

    private Stage stage(ServerPlayer player, Quest quest) {
        return this.stages.computeIfAbsent(player.getName(), name -> new ConcurrentHashMap<>()).getOrDefault(quest.id, Stage.NONE);
    }

    private void take(ServerPlayer player, Quest quest) {
        this.stages.get(player.getName()).put(quest.id, Stage.TAKEN);
        sendTaken(player);
        sendTracked(player, quest, "Новое задание: " + quest.title);
    }

    /** The quest to hand in, to the quest screen. */
    private void offer(ServerPlayer player, Quest quest) {
        DataComponent data = new DataComponent();
        data.setString("Title", quest.title);
        data.setString("Text", quest.text);
        NBTTagList rewards = new NBTTagList();
        for (ItemStack reward : quest.rewards) {
            rewards.appendTag(ScreenRequests.stackData(reward));
        }
        data.setTag("Rewards", rewards);
        this.offered.put(player.getName(), quest);
        ByteBuf body = Unpooled.buffer();
        PacketIO.writeData(body, data);
        send(player, IncomingType.QuestCompletion, body);
    }

    /** The quest handed in: its rewards go to the bag, and the HUD tracks the next quest taken. */
    private void complete(ServerPlayer player, Quest quest) throws IOException {
        this.stages.get(player.getName()).put(quest.id, Stage.COMPLETED);
        ItemGrid2 bag = this.screens.bag(player);
        for (ItemStack reward : quest.rewards) {
            if (bag.canFit(reward)) {
                bag.put(0, 0, reward.copy(), true);
            }
        }
        this.screens.sendBag(player);
        Quest next = null;
        for (Quest other : this.quests.values()) {
            if (stage(player, other) == Stage.TAKEN || stage(player, other) == Stage.DONE) {
                next = other;
            }
        }
        sendTracked(player, next, null);
    }

    /** The quest the HUD tracks (none for null), with what changed for the popup (none for null). */
    private void sendTracked(ServerPlayer player, Quest quest, String update) {
        DataComponent data = new DataComponent();
        if (quest != null) {
            data.setString("Quest", quest.category + ":" + quest.title);
            NBTTagList objectives = new NBTTagList();
            objectives.appendTag(new NbtString(objective(player, quest)));
            data.setTag("ObjectiveList", objectives);
            if (update != null) {
                data.setString("Update", update);
            }
        }
        ByteBuf body = Unpooled.buffer();
        PacketIO.writeData(body, data);
        send(player, IncomingType.QuestUpdate, body);
    }

    private String objective(ServerPlayer player, Quest quest) {
        return quest.objective + ": " + (stage(player, quest) == Stage.TAKEN ? 0 : 1) + "/1";
    }

    /** The ids of the quests the player took (the last part of the player sync), by which the quest marks go. */
    private void sendTaken(ServerPlayer player) {
        List<Integer> taken = new ArrayList<>();
        for (Quest quest : this.quests.values()) {
            if (stage(player, quest) != Stage.NONE) {
                taken.add(quest.id);
            }
        }
        ByteBuf sync = Unpooled.buffer();
        for (int part = 0; part < 6; part++) {
            sync.writeBoolean(false);
        }
        sync.writeBoolean(true).writeByte(taken.size());
        for (int id : taken) {
            sync.writeShort(id);
        }
        this.screens.server.getChannels().send(player, PacketType.PLAYER_SYNC, sync);
    }

    /** The quest log: the quests taken and not completed, by category, each with its objective. */
    private void sendLog(ServerPlayer player) {
        Map<String, NBTTagList> categories = new LinkedHashMap<>();
        for (Quest quest : this.quests.values()) {
            Stage stage = stage(player, quest);
            if (stage == Stage.TAKEN || stage == Stage.DONE) {
                DataComponent entry = new DataComponent();
                entry.setString("Title", quest.title);
                entry.setString("Text", quest.text);
                entry.setString("Target", stage == Stage.DONE ? "Вернитесь к: " + quest.giver.name : quest.goal.name);
                entry.setInteger("Level", 1);
                NBTTagList objectives = new NBTTagList();
                objectives.appendTag(new NbtString(objective(player, quest)));
                entry.setTag("Lines", objectives);
                categories.computeIfAbsent(quest.category, category -> new NBTTagList()).appendTag(entry);
            }
        }
        NBTTagList list = new NBTTagList();
        for (Map.Entry<String, NBTTagList> category : categories.entrySet()) {
            DataComponent entry = new DataComponent();
            entry.setString("Category", category.getKey());
            entry.setTag("Quests", category.getValue());
            list.appendTag(entry);
        }
        DataComponent log = new DataComponent();
        log.setTag("Categories", list);
        log.setString("PinnedQuest", this.pinned.getOrDefault(player.getName(), ""));
        ByteBuf body = Unpooled.buffer();
        PacketIO.writeData(body, log);
        send(player, IncomingType.QuestLog, body);
    }
}
