package mine;

/**
 * A Hilt component interface; its members are generated away.
 */
public interface MineSettingActivityInjector {
}
