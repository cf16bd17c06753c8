package paper.fsdfaqw.motobike.entity.event;

/**
 * Posted on login and logout; carries no data.
 */
public class UserEvent {
}
