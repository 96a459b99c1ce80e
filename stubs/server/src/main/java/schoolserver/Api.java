// Stand-in for the school's backend server (http://www.school-app.example:16001): one endpoint's handler.
package schoolserver;

public interface Api {
    /** The returned object becomes the reply's {@code data}; throw {@link Refusal} to refuse. */
    Object answer(Call c);
}
