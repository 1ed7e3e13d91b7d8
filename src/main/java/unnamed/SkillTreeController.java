/*
 * Holds the player's perk tree data, the selected branch id and the two perk screens, and sends
 * perk requests over the client channel. openSkillTree and openPerkTree each build and show their
 * screen only when the server replies, and they clear the other screen field. Lookups walk the
 * tree's branch states and match a branch id, either against treeName or against an argument.
 * skillTree starts null, so setSkillTree must run before any lookup or applyPoints.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import ru.cazmusw.GameClient;

public class SkillTreeController implements DebugEventListener {
    /**
     * Public, and replaced or nulled by the open methods; learnSkill's error path and
     * ensurePerkView use perkView.
     */
    public PerksScreen skillTreeView;
    public OutpostMapScreen perkView;

    private PlayerLevelUpData skillTree = null;

    /**
     * Branch id used by findSelectedTree and sent by openPerkTree; it stays null until setTreeName
     * is called.
     */
    private String treeName;

    /**
     * Each call sends a fresh branch-list request and returns this for chaining; getSelf goes
     * through here too.
     */
    public SkillTreeController requestTree() {
        GameClient.getNetwork().getConnection().getChannel().send(new PerkBranchListPacket());
        return this;
    }

    @Override
    public void onLoad() {

    }

    /**
     * Sends the perk's branch, name and level. In the reply, a non-empty message without
     * "successful" opens an error dialog on perkView with the translated message. An empty
     * message, or one containing "successful", plays the unlock sound. The error path needs
     * perkView set, and openSkillTree sets it to null.
     */
    public void learnSkill(PerkData skill) {

        ClientChannel channel = GameClient.getNetwork().getConnection().getChannel();
        LearnPerkPacket packet = new LearnPerkPacket(skill.getBranchId(), skill.getPerkName(), skill.getLevel());
        channel.send(packet.setCallback((Callback) data -> {
            if (!data.getString("message").isEmpty() && !data.getString("message").contains("successful")) {
                perkView.onEnd(
                    new MessageDialog(
                        perkView,
                        "Ошибка!",
                        Translations.translate(data.getString("message")),
                        "Ок",
                        0,
                        0,
                        ColorPalette.DARK_RED_FAINT_2
                    )
                );
            } else {
                Notifications.play(SoundEvent.SKILL_TREE_UNLOCK);
            }
        }));
    }

    /**
     * Quantities above 1 become their parity: 4 gives 0 and 5 gives 1. Quantities of 1 or below
     * pass unchanged, so 1 stays 1 and -3 stays -3. The request carries -1 as its last argument,
     * where increaseSkill sends +1.
     */
    public void decreaseSkill(PerkData skill,int qty) {
        int qty_size  = 0;
        int qty_final_value = 0;
        if (qty > 1){
            int n = qty;
            qty_size = n % 2 == 0 ? 0 : 1;
            qty_final_value = qty_size;
        }else
        {
            qty_final_value = qty;
        }
        ClientChannel channel = GameClient.getNetwork().getConnection().getChannel();
        SetPerkInSlotPacket packet = new SetPerkInSlotPacket(
            skill.getBranchId(),
            skill.getPerkName(),
            skill.getLevel(),
            qty_final_value,
            -1
        );

        // The reply is ignored, so the client's tree is not updated here.
        channel.send(packet.setCallback((Callback) data -> {
            // we don't need to do anything here
        }));
    }

    /**
     * Uses the same quantity mapping as decreaseSkill, but sends +1 as the last argument.
     */
    public void increaseSkill(PerkData skill,int qty) {
        int qty_size  = 0;
        int qty_final_value = 0;
        if (qty > 1){
            int n = qty;
           qty_size = n % 2 == 0 ? 0 : 1;
            qty_final_value = qty_size;
        }else
        {
            qty_final_value = qty;
        }

        ClientChannel channel = GameClient.getNetwork().getConnection().getChannel();
        SetPerkInSlotPacket packet = new SetPerkInSlotPacket(
            skill.getBranchId(),
            skill.getPerkName(),
            skill.getLevel(),
            qty_final_value,
            +1
        );

        channel.send(packet.setCallback((Callback) data -> {
            // we don't need to do anything here
        }));

    }

    /**
     * A new PerksScreen is built and shown only inside the reply callback, so nothing opens if no
     * reply comes.
     */
    public void openSkillTree(GameClient game) {
        ClientChannel channel = GameClient.getNetwork().getConnection().getChannel();
        channel.send(new PerkBranchListPacket().setCallback((Callback) data -> {
            skillTreeView = new PerksScreen();
            game.displayScreen(skillTreeView);
            perkView = null;
        }));
    }

    /**
     * Sends the current treeName, so setTreeName should run first. The OutpostMapScreen is built,
     * shown and stored as perkView only on reply.
     */
    public void openPerkTree(GameClient game) {
        ClientChannel channel = GameClient.getNetwork().getConnection().getChannel();
        PerkBranchInfoPacket packet = new PerkBranchInfoPacket(this.treeName);
        channel.send(packet.setCallback((Callback) data -> {
            perkView = new OutpostMapScreen();
            game.displayScreen(perkView);
            skillTreeView = null;
        }));
    }

    /**
     * Returns the first branch whose id equals treeName, or null when none matches. Objects.equals
     * also matches a null id against a null treeName.
     */
    public BranchStateData findSelectedTree() {
        BranchStateData branch = null;
        for (BranchStateData _branch : skillTree.getBranchesStateData()) {
            if (Objects.equals(_branch.getBranchId(), treeName)) {
                branch = _branch;
                break;
            }
        }
        return branch;
    }

    /** Second name of listTreeNodes: every branch of the tree, with its perks. */
    public List<PerkBranchBuilder> getAllPerks() {
        return this.listTreeNodes();
    }

    /**
     * Builds a new list each call, with one branch builder per branch state in the tree's order.
     */
    public List<PerkBranchBuilder> listTreeNodes() {
        return getSkillTree().getBranchesStateData().stream().map(BranchStateData::getBranchData).collect(Collectors.toList());
    }

    @Override
    public DebugEventListener getSelf() {
        return requestTree();
    }

    /**
     * Creates the screen only if none exists and then refreshes it; unlike openPerkTree, it does
     * not display the screen.
     */
    public void ensurePerkView() {
        if (perkView == null)
            perkView = new OutpostMapScreen();
        perkView.refresh();
    }

    public PlayerLevelUpData getSkillTree() {
        return skillTree;
    }

    public void setSkillTree(PlayerLevelUpData skillTree) {
        this.skillTree = skillTree;
    }

    /**
     * Hands the amount straight to setXpAmount on the loaded tree.
     */
    public void applyPoints(int amount) {
        skillTree.setXpAmount(amount);
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    /**
     * Replaces the perk list of every branch with a matching id; unlike findSelectedTree, it does
     * not stop at the first match.
     */
    public void updateNodes(String branchId, List<PerkData> nodes) {
        for (BranchStateData _branch : getSkillTree().getBranchesStateData()) {
            if (Objects.equals(_branch.getBranchId(), branchId)) {
                _branch.getBranchData().setPerks(nodes);
            }
        }
    }

    /**
     * Returns the first matching branch's own perk list. When no branch matches, it returns a new
     * empty list, so changes to that list do not reach the tree.
     */
    public List<PerkData> getNodesFor(String branchId) {
        for (BranchStateData _branch : getSkillTree().getBranchesStateData()) {
            if (Objects.equals(_branch.getBranchId(), branchId)) {
                return _branch.getBranchData().getPerks();
            }
        }
        return new ArrayList<>();
    }
}
