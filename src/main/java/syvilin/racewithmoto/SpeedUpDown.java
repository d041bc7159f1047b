/*
 * Moves a single 3D object along Z with a three-state machine advanced once per doMovements call.
 * setReverse, setFreeze and setSpeedUpDown raise flags only while the object is moving. Those
 * flags, together with the per-call speedup argument, pick the Z step for the next frame. The
 * object is hidden and the machine returns to idle when it passes maxZ or Stop is called; a
 * reversal waits out a fixed number of frames before idling.
 */
package syvilin.racewithmoto;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.bounds.IBoundingVolume;
import rajawali.renderer.RajawaliRenderer;

/**
 * Object moving along Z. state 0 is IDLE, 1 is MOVING and 2 is REVERSE. The speedUpDown field must
 * be assigned before init.
 */
public class SpeedUpDown extends RajawaliRenderer {
    IBoundingVolume CollisonBox1;
    IBoundingVolume CollisonBox2;
    float SpeedDownStepSizeZ;
    BaseObject3D speedUpDown;
    float X;
    float Y;
    float Z;
    float freezeBwdStepSizeZ;
    float freezeFwdStepSizeZ;
    float origStepSizeZ;
    int path;
    float speedStepSizeZ;
    float stepSizeZ;
    int style;
    float dummyZ = 0.0f;
    float maxZ = 0.0f;
    final int IDLE = 0;
    final int MOVING = 1;
    final int REVERSE = 2;
    final int DOWN_STYLE = 0;
    int state = IDLE;
    boolean startRunning = false;
    final int FREEZE_BWD = 2;
    final int FREEZE_FWD = 3;
    final int SLOWSTYLE = 4;
    int charid = 0;
    int frameCnt = 0;
    boolean speedUpEn = false;
    final int PLAY_EASY = 0;
    final int PLAY_HARD = 1;
    int Mode = PLAY_HARD;
    int ModCnt = 0;
    final int SPEEDUP = 29;
    final int SPEEDDOWN = 30;
    boolean speeddown = false;
    boolean reverseEn = false;
    boolean freezeBwdEn = false;
    boolean freezeFwdEn = false;

    public SpeedUpDown(Context ct) {
        super(ct);
        this.reverseEn = false;
        this.freezeBwdEn = false;
        this.freezeFwdEn = false;
        this.speedUpEn = false;
        this.speeddown = false;
    }

    public void init(int id, int Mode) {
        this.charid = id;
        // dummyZ keeps -15, while Z is replaced a few lines later by the object's own Z.
        this.Z = -15.0f;
        this.dummyZ = this.Z;
        this.speedUpDown.setScaleY(10.0f);
        this.X = this.speedUpDown.getX();
        this.Y = this.speedUpDown.getY();
        this.Z = this.speedUpDown.getZ();
        this.maxZ = 80.0f;
        this.Mode = Mode;
        // Hard play steps 1 unit per frame and 2 when sped up; easy steps 0.6 and 1. The slowed
        // step is half the base, 0.5 or 0.3, and the freeze steps are fixed, the forward one
        // negative so Z decreases.
        if (this.Mode == PLAY_HARD) {
            this.origStepSizeZ = 1.0f;
            this.speedStepSizeZ = 2.0f;
        } else {
            this.origStepSizeZ = 0.6f;
            this.speedStepSizeZ = 1.0f;
        }
        this.stepSizeZ = this.origStepSizeZ;
        this.freezeBwdStepSizeZ = 0.15f;
        this.freezeFwdStepSizeZ = -0.1f;
        this.SpeedDownStepSizeZ = this.origStepSizeZ / 2.0f;
        this.ModCnt = 0;
        setCollisionBox();
    }

    public void setReverse() {
        if (this.state == MOVING) {
            this.reverseEn = true;
        }
    }

    public void setCollisionBox() {
        // The box takes the geometry bounds through the model matrix as it is at this call; only
        // init calls it, so it does not follow later moves.
        this.CollisonBox1 = this.speedUpDown.getGeometry().getBoundingBox();
        this.CollisonBox1.transform(this.speedUpDown.getModelMatrix());
    }

    public void Start() {
        this.startRunning = true;
    }

    public void Stop() {
        this.startRunning = false;
    }

    public void settranslatepos() {
        this.X = this.speedUpDown.getX();
        this.Y = this.speedUpDown.getY();
        this.Z = this.speedUpDown.getZ();
    }

    public void setFreeze(int mode) {
        if (this.state == MOVING) {
            if (mode == FREEZE_BWD) {
                this.freezeBwdEn = true;
            } else {
                this.freezeFwdEn = true;
            }
        }
    }

    public void resetFreeze() {
        this.freezeBwdEn = false;
        this.freezeFwdEn = false;
    }

    public void setInVisible() {
        this.speedUpDown.setZ(this.maxZ);
        settranslatepos();
        // The negated step is used for at most one move, since the next MOVING frame picks a fresh
        // step from the flags.
        this.stepSizeZ = -this.stepSizeZ;
        this.speedUpDown.setVisible(false);
    }

    public void setSpeedUpDown() {
        if (this.state == MOVING) {
            this.speeddown = true;
        }
    }

    public void resetsetSpeedUpDown() {
        this.speeddown = false;
    }

    private void runStateMachine() {
        switch (this.state) {
            case IDLE:
                // The object is shown here but moved only from the next call on; its Z is not
                // reset.
                if (this.startRunning) {
                    this.speedUpDown.setVisible(true);
                    this.state = MOVING;
                    return;
                }
                this.state = IDLE;
                return;
            case MOVING:
                // The step is applied before the checks below, so a step chosen on one call moves
                // the object on the next, and flag changes take effect one frame late.
                runMovingObjStyle();
                if (!this.startRunning) {
                    this.speedUpDown.setZ(this.maxZ);
                    settranslatepos();
                    this.speedUpDown.setVisible(false);
                    this.state = IDLE;
                    return;
                } else if (this.speedUpDown.getZ() > this.maxZ) {
                    this.speedUpDown.setVisible(false);
                    this.startRunning = false;
                    this.state = IDLE;
                    return;
                } else if (this.reverseEn) {
                    this.reverseEn = false;
                    this.frameCnt = 0;
                    this.state = REVERSE;
                    this.stepSizeZ = -this.stepSizeZ;
                    return;
                } else {
                    // Priority runs forward freeze, backward freeze, speed-up, slow-down, then
                    // base; with both speedup and freezeBwdEn set, the step is 0.15.
                    if (this.freezeFwdEn) {
                        this.stepSizeZ = this.freezeFwdStepSizeZ;
                    } else if (this.freezeBwdEn) {
                        this.stepSizeZ = this.freezeBwdStepSizeZ;
                    } else if (this.speedUpEn) {
                        this.stepSizeZ = this.speedStepSizeZ;
                    } else if (this.speeddown) {
                        this.stepSizeZ = this.SpeedDownStepSizeZ;
                    } else {
                        this.stepSizeZ = this.origStepSizeZ;
                    }
                    this.state = MOVING;
                    return;
                }
            case REVERSE:
                // REVERSE never calls runMovingObjStyle, so the object holds still. frameCnt
                // starts at 0, so the state returns to IDLE on the 51st call and leaves the object
                // visible.
                this.frameCnt++;
                if (this.frameCnt > 50) {
                    this.startRunning = false;
                    this.state = IDLE;
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void runMovingObjStyle() {
        this.Z = this.speedUpDown.getZ();
        System.out.println("mov z=" + this.Z);
        // Only DOWN_STYLE moves the object; style defaults to 0, which is DOWN_STYLE.
        switch (getStyle()) {
            case DOWN_STYLE:
                this.Z += this.stepSizeZ;
                this.speedUpDown.setZ(this.Z);
                return;
            default:
                return;
        }
    }

    public void setStyle(int val) {
        this.style = val;
    }

    private int getStyle() {
        return this.style;
    }

    private void setSpeed(float val) {
        this.stepSizeZ = val;
    }

    public void setPath(int value) {
        this.path = value;
    }

    public int getpath() {
        return this.path;
    }

    public void doMovements(boolean speedup) {
        // Unlike the other flags, speedup is overwritten every call and is not gated on state.
        this.speedUpEn = speedup;
        runStateMachine();
    }

    /**
     * Any later call that reaches speedUpDown throws.
     */
    public void nullObjects() {
        if (this.speedUpDown != null) {
            this.speedUpDown = null;
        }
    }
}
