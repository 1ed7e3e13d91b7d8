/*
 * Holds an ordered list of frames plus playback settings, changed through setters that return the
 * animation itself so calls can be chained. tick advances playback one tick per call: it counts
 * ticks in the current frame, moves to the next frame when that frame's duration is reached, and
 * wraps to loopStart when that is a valid index. When it moves on, it hands the previous frame's
 * part state to the next frame. readNbt and writeNbt store the settings and frames under matching
 * keys. Every frame-list method casts its argument to AnimationFrame.
 */
package unnamed;

import java.util.ArrayList;

public class Animation implements AnimationSettings{

	public ArrayList<AnimationFrame> frames;
	public String name;
	public float speed;
	public byte smoothing;
	public int frameIndex;
	public int frameTicks;
	public int loopStart;
	public boolean renderTicks;
	public boolean whileStanding;
	public boolean whileWalking;
	public boolean whileAttacking;
	public boolean paused;

	public Animation(){
		this.frames = new ArrayList<AnimationFrame>();
		this.frameIndex = 0;
		this.frameTicks = 0;
		this.speed = 1.0f;
		this.smoothing = 0;
		// -1 means no loop: tick wraps only when loopStart is at least 0 and below the frame
		// count, so playback otherwise runs past the last frame.
		this.loopStart = -1;
		this.renderTicks = false;
		this.whileStanding = true;
		this.whileAttacking = true;
		this.whileWalking = true;
	}

	public Animation(String name){
		this.name = name;
		this.frames = new ArrayList<AnimationFrame>();
		this.frameIndex = 0;
		this.frameTicks = 0;
		this.speed = 1.0f;
		this.smoothing = 0;
		this.loopStart = -1;
		this.renderTicks = false;
		this.whileStanding = true;
		this.whileAttacking = true;
		this.whileWalking = true;
	}

	/**
	 * Calls this(name) to get all the defaults, then overrides speed and smoothing.
	 */
	public Animation(String name, float speed, byte smoothing){
		this(name);
		this.speed = speed;
		this.smoothing = smoothing;
	}

	@Override
	public AnimationFrameBase currentFrame() {
		// Returns null once frameIndex has run past the list, for example after the last frame of
		// a non-looping animation.
		return this.frameIndex < this.frames.size() ? this.frames.get(this.frameIndex) : null;
	}

	@Override
	public AnimationFrameBase[] getFrames() {
		// Returns a new array, so changing the array does not change the list, but the frame
		// objects are the same ones.
		return this.frames.toArray(new AnimationFrame[0]);
	}

	@Override
	public AnimationSettings setFrames(AnimationFrameBase[] newFrames) {
		// Replaces the list rather than appending. A frame that is not an AnimationFrame throws
		// ClassCastException, and the frames added before it stay in the list.
		this.clearFrames();
		for(AnimationFrameBase frame : newFrames){
			this.frames.add((AnimationFrame) frame);
		}
		return this;
	}

	@Override
	public AnimationSettings addFrame(AnimationFrameBase frame) {
		this.frames.add((AnimationFrame) frame);
		return this;
	}

	@Override
	public AnimationSettings insertFrame(int position, AnimationFrameBase frame) {
		// position must be from 0 to the current size, or ArrayList throws
		// IndexOutOfBoundsException.
		this.frames.add(position, (AnimationFrame) frame);
		return this;
	}

	@Override
	public AnimationSettings removeFrame(AnimationFrameBase frame) {
		this.frames.remove((AnimationFrame) frame);
		return this;
	}

	@Override
	public AnimationSettings clearFrames() {
		frames.clear();
		return this;
	}

	@Override
	public AnimationSettings setName(String name) {
		this.name = name;
		return this;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public AnimationSettings setSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	@Override
	public float getSpeed() {
		return this.speed;
	}

	@Override
	public AnimationSettings setSmoothing(byte smoothing) {
		this.smoothing = smoothing;
		return this;
	}

	@Override
	public byte getSmoothing() {
		return this.smoothing;
	}

	@Override
	public AnimationSettings setRenderTicks(boolean renderTicks) {
		this.renderTicks = renderTicks;
		return this;
	}

	@Override
	public boolean isRenderTicks() {
		return this.renderTicks;
	}

	@Override
	public AnimationSettings setWhileStanding(boolean whileStanding) {
		this.whileStanding = whileStanding;
		return this;
	}

	@Override
	public boolean isWhileStanding() {
		return this.whileStanding;
	}

	@Override
	public AnimationSettings setWhileWalking(boolean whileWalking) {
		this.whileWalking = whileWalking;
		return this;
	}

	@Override
	public boolean isWhileWalking() {
		return this.whileWalking;
	}

	@Override
	public AnimationSettings setWhileAttacking(boolean whileAttacking) {
		this.whileAttacking = whileAttacking;
		return this;
	}

	@Override
	public boolean isWhileAttacking() {
		return this.whileAttacking;
	}

	@Override
	public AnimationSettings setLoopStart(int loopStart) {
		this.loopStart = loopStart;
		return this;
	}

	@Override
	public int getLoopStart() {
		return this.loopStart;
	}

	@Override
	public AnimationSettings copy() {
		// The copy itself is done by Mods.instance.copyAnimation.
		return Mods.instance.copyAnimation(this);
	}

	public void readNbt(DataComponent compound){
		this.name = compound.getString("Name");
		this.speed = compound.getFloat("Speed");
		this.smoothing = compound.getByte("Smooth");
		this.loopStart = compound.getInteger("Loop");
		this.renderTicks = compound.getBoolean("RenderTicks");
		// Frames are collected in a local list and assigned only at the end. Each frame's parent
		// is set before its own readNbt runs.
		ArrayList<AnimationFrame> frames = new ArrayList<AnimationFrame>();
		// Type 10 selects compound entries in the tag list.
		NBTTagList list = compound.getTagList("Frames", 10);

		for (int i = 0; i < list.size(); ++i) {
			DataComponent nbt = list.getCompound(i);

			AnimationFrame frame = new AnimationFrame();
			frame.parent = this;
			frame.readNbt(nbt);
			frames.add(frame);

		}

		// frameIndex, frameTicks and paused are not touched by reading.
		this.frames = frames;
		this.whileStanding = compound.getBoolean("WhileStanding");
		this.whileWalking = compound.getBoolean("WhileWalking");
		this.whileAttacking = compound.getBoolean("WhileAttacking");
	}

	/**
	 * Keys match those in readNbt. Playback position and paused are not written.
	 */
	public DataComponent writeNbt(){
		DataComponent compound = new DataComponent();
		compound.setString("Name", this.name);
		compound.setFloat("Speed", this.speed);
		compound.setByte("Smooth", this.smoothing);
		compound.setInteger("Loop", this.loopStart);
		compound.setBoolean("RenderTicks", this.renderTicks);
		NBTTagList list = new NBTTagList();
		for(AnimationFrame frame : this.frames){
			list.add(frame.writeNbt());
		}
		compound.setTag("Frames", list);
		compound.setBoolean("WhileStanding", this.whileStanding);
		compound.setBoolean("WhileWalking", this.whileWalking);
		compound.setBoolean("WhileAttacking", this.whileAttacking);
		return compound;
	}

	/**
	 * Example: with a frame duration of 3, calls one and two only count; the third brings
	 * frameTicks to 3, resets it to 0 and moves frameIndex on. speed is not used here.
	 */
	public void tick(){
		if(paused)
			return;
		this.frameTicks++;
		// The test is exact equality, so the advance happens only on the tick when the count
		// reaches the duration.
		if(this.frameTicks == this.currentFrame().getDuration()){
			AnimationFrame previous = (AnimationFrame) this.currentFrame();
			AnimationFrame next;
			this.frameTicks = 0;
			this.frameIndex++;

			if(this.frameIndex < this.frames.size())
				next = this.frames.get(this.frameIndex);
			else if (this.loopStart >= 0 && this.loopStart < this.frames.size()){
				this.frameIndex = this.loopStart;
				next = this.frames.get(this.frameIndex);
			}
			else
				next = null;

			// carry the previous frame's part state over so the next frame continues from it
			if(next != null){
				for(ModelPartType part : ModelPartType.values()){
					// A part missing from either frame is skipped, and the next frame keeps its
					// own values for it.
					if(previous.parts.containsKey(part) && next.parts.containsKey(part)){
						next.parts.get(part).prevRotation = previous.parts.get(part).prevRotation;
						next.parts.get(part).prevOffset = previous.parts.get(part).prevOffset;
					}
				}
			}
		}
	}
}
