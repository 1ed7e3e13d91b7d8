/*
 * Finds a nearby entity whose profile name matches the stored name, ignoring case. Only the name
 * is saved and loaded under one tag key. updateTarget counts a cooldown down, clears the target
 * and keeps the first match in a box grown by the clamped range, but it always returns false.
 */
package unnamed;

import java.util.List;

public class FollowNamedEntityBehavior extends
		EntityBehavior {
	public Context2 target =null;
	public int recheckCooldown=40;
	public int searchRange=20;
	public String name="";
	public FollowNamedEntityBehavior(Context2 prEntity) {
		super(prEntity);
	}

	@Override
	public DataComponent writeAdditional(DataComponent prTag) {
		prTag.setString("FollowingEntityName", name);
		return prTag;
	}

	@Override
	public void readAdditional(DataComponent prTag) {
		name=prTag.getString("FollowingEntityName");
	}

	@Override
	public void stop() {
		target=null;
	}

	@Override
	public boolean updateTarget() {
		// Inactive entities skip the countdown, so the previous target stays.
		if(entity.isInactive()) return false;
		recheckCooldown--;
		if(recheckCooldown>0) {
			return false;
		}
		// The first search runs on the 40th active call and later ones every 10th.
		recheckCooldown=10;
		target=null;
		// look for the first other entity nearby whose name matches, ignoring case
		for(Context2 ent:(List<Context2>) entity.world.getEntitiesWithin(Context2.class,entity.boundingBox.expand(clampedSearchRange(),clampedSearchRange(),clampedSearchRange()))) {
			if(ent!=entity&&!ent.isRemoved()) {
				if(ent.profile.name.equalsIgnoreCase(name)) {
					target=ent;
					break;
				}
			}
		}
		return false;
	}

	public boolean hasTarget() {
		return target!=null;
	}
	public int clampedSearchRange() {
		// With searchRange 30 and a maximum of 16, this gives 16 on each axis.
		if(searchRange>EntitySearchConfig.maxSearchRange) return EntitySearchConfig.maxSearchRange;
		return searchRange;
	}
	@Override
	public void reset() {
	}
	
	public boolean hasName() {
		return !name.isEmpty();
	}
}
