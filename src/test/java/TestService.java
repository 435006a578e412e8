/*
 * Loads the Spring context from beans.xml once for the class, gets the user service bean by its
 * implementation class name, and prints the name of the user with id 15.
 */
import com.telvazo.twyth.domain.User;
import com.telvazo.twyth.service.IUserService;

import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestService {

	private static IUserService userService;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		ApplicationContext applicationContext = new ClassPathXmlApplicationContext(
				"beans.xml");
		userService = (IUserService) applicationContext
				.getBean("com.telvazo.twyth.service.impl.UserServiceImpl");
	}

	@org.junit.Test
	public void test() {
		User user = userService.getUserById(15);
		System.out.println("name:" + user.getName());
	}

}
