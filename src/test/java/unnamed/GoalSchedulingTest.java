/*
 * Checks how TaskSelector shares controls between goals by their flag sets, and checks the
 * modifier arithmetic and clamping of AttributeInstance.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GoalSchedulingTest {
    /**
     * canUse returns the wanted field, and start, stop and each tick are recorded, so the test can
     * read what the selector decided.
     */
    static class CountingGoal extends Goal {
        boolean wanted = true;
        int ticks;
        boolean running;

        CountingGoal(int flags) {
            this.setFlags(flags);
        }

        @Override
        public boolean canUse() {
            return this.wanted;
        }

        @Override
        public void start() {
            this.running = true;
        }

        @Override
        public void stop() {
            this.running = false;
        }

        @Override
        public void tick() {
            ++this.ticks;
        }
    }

    @Test
    void higherPriorityGoalTakesSharedControlsAndLowerOneResumesAfterwards() {
        TaskSelector selector = new TaskSelector(null);
        CountingGoal attack = new CountingGoal(GoalFlags.MOVE | GoalFlags.LOOK);
        CountingGoal wander = new CountingGoal(GoalFlags.MOVE);
        CountingGoal look = new CountingGoal(GoalFlags.ATTACK);
        selector.addGoal(1, attack);
        selector.addGoal(5, wander);
        selector.addGoal(6, look);

        // attack and wander both hold MOVE, so only attack, the lower number at 1, starts. look
        // holds only ATTACK and runs alongside. attack is ticked in the same update that starts
        // it.
        selector.updateTasks();
        assertTrue(attack.running);
        assertFalse(wander.running);
        assertTrue(look.running);
        assertEquals(1, attack.ticks);

        attack.wanted = false;
        selector.updateTasks();
        assertFalse(attack.running);
        selector.updateTasks();
        selector.updateTasks();
        // wander is expected to be running only after two more updates past the one that stopped
        // attack, and by then it has ticked once.
        assertTrue(wander.running);
        assertEquals(1, wander.ticks);
    }

    @Test
    void modifiersApplyInOrderAndAreClamped() {
        AttributeMap map = new AttributeMap();
        AttributeInstance speed = map.registerAttribute(MobAttributes.movementSpeed);
        speed.setBaseValue(0.25D);
        AttributeModifier2 flat = new AttributeModifier2("flat", 0.25D, 0);
        speed.applyModifier(flat);
        speed.applyModifier(new AttributeModifier2("scaled", 1.0D, 1));
        speed.applyModifier(new AttributeModifier2("boost", 0.5D, 2));
        // 0.25 + 0.25 (op 0) = 0.5; op 1 adds 0.5 × 1.0, giving 1.0; op 2 multiplies by 1 + 0.5,
        // giving 1.5. Without the flat modifier the steps are 0.25, then 0.5, then 0.75.
        assertEquals(1.5D, speed.getAttributeValue(), 1.0E-9D);
        speed.removeModifier(flat);
        assertEquals(0.75D, speed.getAttributeValue(), 1.0E-9D);

        AttributeInstance knockback = map.registerAttribute(MobAttributes.knockbackResistance);
        knockback.setBaseValue(3.0D);
        // A base of 3 reads back as 1, clamped by the knockback attribute.
        assertEquals(1.0D, knockback.getAttributeValue(), 1.0E-9D);
    }
}
