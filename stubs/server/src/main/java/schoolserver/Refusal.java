// Stand-in for the school's backend server (http://www.school-app.example:16001): a refused call, answered {"code":500,"info":message}.
package schoolserver;

public class Refusal extends RuntimeException {
    public Refusal(String message) {
        super(message);
    }
}
