/*
 * Runs one level. The constructor reads upgrade values from the saved profile and builds a world
 * with a bounded cannon, a city progress bar, an enemy spawner and a control layer. Bullets come
 * from spawnBullet, which adds each one to the shared bullets pool and wires it to the bar and the
 * score. The level ends through startDefeat when the bar empties, or through showGameOver when the
 * spawner is done. Both set the static levelEnding flag, which ProgressBar checks so that a defeat
 * starts at most once. pauseGame and resumeGame freeze and restart every action in the node tree,
 * and swap the controls for a pause menu.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;

import com.garsario.adunion.JoyBannerAdPosition;

import hll.kxyfyh.act.GameMain;

import java.util.Vector;

import kxyfyh.yk.type.YKPointF;

public class GameScene extends SensorNode {

    // 敌人弹池
    Vector bullets;
    // 世界模型
    GameWorld world;
    // 游戏层级
    int mode;
    /**
     * This field is static and rewritten by each constructor. It holds the city attack value read
     * when the latest scene was built.
     */
    public static int turretDamage;
    // 进度条触发阈值及步长
    float damageThreshold;
    /**
     * ProgressBar.addValue reveals the next pending sprite once the lost fraction of the bar
     * reaches damageThreshold. It then raises the threshold by this step.
     */
    float damageStep;
    // 准心编辑
    float aimAngle;
    float aimSpeed;
    float aimX;
    // 子弹目标点
    private static final YKPointF targetPoint = new YKPointF(GameGlobals.scale
            * 588, GameGlobals.designScale * 486);
    // 游戏进度
    ProgressBar progressBar;
    // 游戏视角控制（BoundedCannon）
    Cannon cannon;
    // 待显示的精灵
    Vector pendingSprites;
    // 当前得分
    int score;
    Playfield playfield;

    /**
     * Static speeds set from the profile in the constructor: half the rotate speed and the full
     * move speed, each multiplied by GameGlobals.scale.
     */
    static float halfRotateSpeed;
    static float cannonSpeed;

    // 结算阶段标志
    public static boolean levelEnding;

    // 游戏是否停止
    boolean paused;
    // 游戏菜单
    SelectionLayer controls;

    // 当前进度
    GameProgress profile = GameProgress.getInstance();
    private int initialBombs;
    // 分数显示以及计数栏
    NumberFont digitFont;
    ScoreLabel bombLabel;

    /**
     * Order matters here. The world is built before the cannon, because
     * BoundedCannon.setTranslation clamps against the world's size. The bar is built before the
     * spawner is scheduled, so a bullet reaching the city always has a bar to update.
     */
    public GameScene(int mode) {
        halfRotateSpeed = profile.getRotateSpeedValue() * GameGlobals.scale
                * 0.5f;
        cannonSpeed = profile.getSpeedValue() * GameGlobals.scale;
        turretDamage = profile.getCityAttackValue();
        this.initialBombs = profile.getBombNum();
        // Reset here because the flag is static and stays true after a previous level has ended.
        levelEnding = false;

        digitFont = new NumberFont("0123456789", (short) 104,
                (short) 105, (short) 106,
                (short) 107, (short) 108,
                (short) 109, (short) 110,
                (short) 111, (short) 112,
                (short) 113);
        bombLabel = digitFont.createLabel();
        bombLabel.setPivot(1F, 0F);
        bombLabel.setTranslation(GameGlobals.longSide
                - GameGlobals.scaleX(120), GameGlobals.shortSide
                - GameGlobals.scaleY(60));
        bombLabel.setScore(profile.bombNum);
        addChild(bombLabel, 100F);

        // 背景参考点也是左上
        setPivot(0, 0);

        this.mode = mode;
        this.bullets = new Vector();
        // 场景常规控制
        this.enabled = true;
        // 传感器触发
        this.sensorEnabled = true;

        this.world = new GameWorld(this);
        // 将世界场景加入自己场景中

        appendChild(world);
        // 旋转控制中心即摄像机
        this.cannon = new BoundedCannon(this,profile.getAttackValue(),profile.getAttackRangeValue(),
                                                   profile.getSpeedValue(),profile.getRotateSpeedValue());
        // 设置摄像机中心来自于世界的中心正矩形
        this.cannon.setTranslation(world.getWidth() / 2, world.getHeight() / 2);
        // 设置侦听旋转及射击时间，添加到世界
        this.cannon.addListener(new CannonAimUpdater(this), 0f);
        this.cannon.addListener(new CannonFireUpdater(this), 0.5f);
        world.addChild(cannon, 10f);
        // 开启手势自动射击
        world.schedule(new AutoFireAction(this));

        // 进度条
        initProgressBar();
        // 未使用
        initReserved();
        // 敌人生成
        addSpawner();

        // 初始化操控层级
        initControls();
    }

    /**
     * Stops and unloads every effect, then loads the fixed set of ids again, including 5 and 13,
     * which the blast and tick listeners play. onBackPressed, onExit, showGameOver and the defeat
     * trigger all call it before leaving the scene.
     */
    final void resetAudio() {
        SoundEffectManager.getInstance().reset();
        SoundEffectManager.getInstance().unloadAll();
        SoundEffectManager.getInstance().load((short) 3,
                (short) 4, (short) 2,
                (short) 5, (short) 7,
                (short) 8, (short) 9,
                (short) 10, (short) 11,
                (short) 13, (short) 14,
                (short) 15);
    }

    private void initControls() {
        // 游戏暂停
        this.controls = new SelectionLayer();

        ShadowButton pauseButton = new ShadowButton(
                TextureCache.loadDefault(139),
                TextureCache.loadDefault(140));

        pauseButton.setAlpha(150);
        pauseButton.setTranslation(GameGlobals.longSide
                - GameGlobals.scaleX(40), GameGlobals.scaleY(40));
        pauseButton.setClickListener(new PauseButtonListener(this));
        controls.appendChild(pauseButton);

        // 清屏按钮
        ShadowButton bombButton = new ShadowButton(
                TextureCache.loadDefault(134),
                TextureCache
                        .loadDefault(135));

        bombButton.setAlpha(150);
        bombButton.setTranslation(GameGlobals.longSide
                - GameGlobals.scaleX(60), GameGlobals.shortSide
                - GameGlobals.scaleY(60));
        bombButton.setClickListener(new BombButtonListener(this));
        controls.appendChild(bombButton);
        addChild(controls, 100f);
    }

    private void initReserved() {
    }

    private void initProgressBar() {
        this.progressBar = new ProgressBar(this);
        // setValue also fixes the maximum, so the bar starts full at the profile's defend value.
        progressBar.setValue(profile.getDefendValue());
        progressBar.setTranslation(getWidth() / 2, getHeight()
                - GameGlobals.scaleY(20));
        appendChild(progressBar);
    }

    private void addSpawner() {
        schedule(new EnemySpawner(this));
    }

    /**
     * This is the victory path. Unlike startDefeat, it replaces the scene at once, passing true
     * and 3000 where the defeat path passes false and 0. The score and bar value are scaled the
     * same way on both paths.
     */
    final void showGameOver() {
        levelEnding = true;
        AudioPlayer player = MusicManager.getInstance().getPlayer("积分音乐",
                GameView.getInstance().getActivity(),
                12);
        // Music 12 is prepared here. The listener plays it once, without looping, after
        // preparation finishes.
        player.setOnPreparedListener(new VictoryMusicPreparedListener(this));
        player.prepare();
        resetAudio();
        ScreenNode screen = ScreenNode.wrap(new FloatingAdScene(mode, true, 3000, score * 5, (int) (progressBar.value / 10)));
        GameView.getInstance().replaceScene(
                SceneTransition.create(1.0F, screen, Color.BLACK));
        AdManager.getInstance(GameMain.instance).showAd("gamepause");
    }

    /**
     * Walks the tree depth-first: it pauses this node's actions, then recurses into each child, so
     * the whole subtree stops.
     */
    private void pauseTree(Node whichNode) {
        // 停止游戏中的动作循环
        ActionManager.getInstance().pauseTarget(whichNode);

        for (Node child : (Vector<Node>) whichNode.getChildren()) {
            pauseTree(child);
        }
    }

    /**
     * Mirror of pauseTree: resumes this node's actions, then each child's, all the way down.
     */
    private void resumeTree(Node whichNode) {
        // 重启游戏中的动作循环
        ActionManager.getInstance().resumeTarget(whichNode);

        for (Node child : (Vector<Node>) whichNode.getChildren()) {
            resumeTree(child);
        }
    }

    /**
     * Both listeners are attached before launch, so even a bullet that ends at once is counted:
     * reaching the city updates the bar, and every end updates the score and the pool.
     */
    public BulletActor spawnBullet(int type, float x, float y) {
        // 根据类型加载子弹构造
        BulletActor enemy = new BulletActor((BulletConfig) BulletActor.configs
                .get(type));
        // 监听进度与得分
        enemy.addCityHitListener(new BulletRemovedBarListener(this));
        enemy.addDeathListener(new BulletScoreListener(this));
        // 添加到弹池
        bullets.add(enemy);
        // 将子弹加到世界
        world.addChild(enemy, 2f);
        // 开始落弹过程
        enemy.launchTo(x, y, targetPoint.x, targetPoint.y);
        // The bullet is returned so that EnemySpawner can attach its side-flag death listener.
        return enemy;
    }

    @Override
    public void onAccelerometer(float x, float y, float z) {
        // 如果是在正面 z=9.8f
        if (z >= 0) {
            // Example: with z 9.8, x 1 and y 0, x becomes -1, so atan2(1, 0) gives an aimAngle of
            // 90 degrees.
            x = -x;
        } else {
            y = -y;
        }
        // 根据x、y的转动方向，获取弧度，再转成角度
        aimAngle = (float) Math.toDegrees(Math.atan2(-x, y));
        // atan2 yields -180 to 180 degrees. Adding 360 to negative values keeps aimAngle in 0 to
        // 360, so -90 becomes 270.
        if (aimAngle < 0) {
            aimAngle += 360;
        }
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        // Returning true marks every touch-down as handled.
        return true;
    }

    @Override
    public void attachTree() {
        super.attachTree();
        AudioPlayer player = MusicManager.getInstance().getPlayer(
                (short) 1, GameView.getInstance().getActivity(),
                1);
        // The level music, player 1, loops until onDetach releases it.
        player.setOnPreparedListener(new LevelMusicPreparedListener(this));
        player.prepare();

        // 显示广告
        Log.e("广告", "开启悬浮广告");
        AdManager.getInstance(GameMain.instance).setBannerPosition(JoyBannerAdPosition.POS_MID_TOP);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // release music
        MusicManager.getInstance().releasePlayer(
                (short) 1);

        // hide banner
        Log.e("广告", "关闭悬浮广告");
        AdManager.getInstance(GameMain.instance).closeBanner();
    }

    @Override
    public boolean onTouchMove(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the pause menu while paused. Otherwise it leaves the level after resetting
        // the effects.
        if (paused) {
            resumeGame();
        } else {
            resetAudio();
            GameView.getInstance().popScene();
        }
        return true;
    }

    public void requestPause() {
        pauseGame();
    }

    protected void onExit() {
        resetAudio();
        GameView.getInstance().popScene();
    }

    public void pauseGame() {
        // The paused flag makes repeated calls do nothing while the game is already paused.
        if (!paused) {
            SoundEffectManager.getInstance().pause();
            // The controls are taken off input, so the bomb and pause buttons ignore touches while
            // the menu is shown.
            InputDispatcher.getInstance().removeHandler(controls);
            pauseTree(this);
            paused = true;
            // Tag 1001 is the key resumeGame uses to remove this menu.
            addChildWithTag(new PauseMenuLayer(this), 10000, 1001);
            AdManager.getInstance(GameMain.instance)
                    .showAd("gamepause");
        }
    }

    public void resumeGame() {
        if (paused) {
            // Effects are resumed only if the manager reports them paused.
            if (SoundEffectManager.getInstance().isPaused()) {
                SoundEffectManager.getInstance().resume();
            }
            resumeTree(this);
            // Re-registers the controls that pauseGame removed from the input dispatcher.
            controls.addToTouchDispatcher();
            paused = false;
            removeChildByTag(1001, true);
        }
    }

    public void startDefeat() {
        levelEnding = true;
        // Six tick-and-blast pairs start at 0, 0.5, 1.0, 1.5, 2.0 and 2.5 s, each blast 0.1 s
        // after its tick. The last one ends at 2.6 s, before the game-over trigger at 3.0 s.
        for (int i = 0; i < 6; ++i) {
            schedule(Sequence.create(Delay.create(0.5f * i), CallbackAction
                    .create(new DefeatTickSoundCallback(this)), Delay.create(0.1f),
                    CallbackAction.create(new DefeatBlastSoundCallback(this))));
        }

        AudioPlayer player = MusicManager.getInstance().getPlayer(
                "积分音乐",
                GameView.getInstance().getActivity(),
                6);
        player.setOnPreparedListener(new DefeatMusicPreparedListener(this));
        player.prepare();
        schedule(Sequence.create(Delay.create(3.0f),
                CallbackAction.create(new GameOverTrigger(this))));
    }
}
