/*
 * A mutable holder for a group's leader name, numeric id and member list. builder() creates an
 * empty instance, which is filled through chained with-setters that each return the same object.
 */
package unnamed;

import java.util.List;

public class GroupInfoBuilder {
    private String leaderName;
    private long id;
    private List<GroupMemberData> members;

    /**
     * Private, so instances come only from builder().
     */
    private GroupInfoBuilder() {
    }

    public static GroupInfoBuilder builder() {
        return new GroupInfoBuilder();
    }

    public String getLeaderName() {
        return this.leaderName;
    }

    public GroupInfoBuilder withLeaderName(String leaderName) {
        this.leaderName = leaderName;
        return this;
    }

    public long getId() {
        return this.id;
    }

    public GroupInfoBuilder withId(long id) {
        this.id = id;
        return this;
    }

    public List<GroupMemberData> getMembers() {
        return this.members;
    }

    /**
     * Stores the list reference as given, with no copy and no null check.
     */
    public GroupInfoBuilder withMembers(List<GroupMemberData> members) {
        this.members = members;
        return this;
    }
}
