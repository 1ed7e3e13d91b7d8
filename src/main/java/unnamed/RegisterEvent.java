package unnamed;

/**
 * Last lifecycle event: loading is complete and late registrations are made.
 */
public class RegisterEvent {
}
