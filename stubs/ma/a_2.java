// Stand-in for notifee's MethodCallResult (a React Native module's native core), under the
// shrinker's name: a(..) is onComplete(error, result).
package ma;

public interface a_2 {
    void a(Exception error, Object result);
}
