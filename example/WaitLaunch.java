/*
 * Prints the boolean from ServiceUtil.waitLaunch, given host, port, retry interval and maximum
 * wait as arguments.
 */
import com.github.nortalia.datagovernance.util.ServiceUtil;

/**
 * 示例：等待服务启动，参数为 ip port retryInterval maxWaitDuration
 */
public class WaitLaunch {
    public static void main(String[] args) {
        System.out.println(ServiceUtil.waitLaunch(args[0], Integer.parseInt(args[1]),
                Integer.parseInt(args[2]), Integer.parseInt(args[3])));
    }
}
