import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;

/**
 *
 * Stands in for the applet viewer that hosts Pool, since browsers no
 * longer run applets.  It takes the applet's parameters as name=value
 * arguments, shows the applet in a window and starts it.
 */

public class PoolViewer implements AppletStub
{
    private Hashtable params = new Hashtable();

/*-----------------------------------------------------------------------------
 * main
 *-----------------------------------------------------------------------------
 */
    public static void main(String[] args)
    {
	start(args);
    }


/*-----------------------------------------------------------------------------
 * start
 *     makes, starts and shows a Pool; hands back its window
 *-----------------------------------------------------------------------------
 */
    static Frame start(String[] args)
    {
	PoolViewer viewer = new PoolViewer();
	for (int i = 0; i < args.length; i++)
	{
	    int eq = args[i].indexOf('=');
	    if (eq > 0)
	    {
		viewer.params.put(args[i].substring(0, eq),
				  args[i].substring(eq + 1));
	    }
	}

	final Pool pool = new Pool();
	pool.setStub(viewer);

	System.out.println(pool.getAppletInfo());
	String[][] info = pool.getParameterInfo();
	for (int i = 0; i < info.length; i++)
	{
	    System.out.println(info[i][0] + "\t" + info[i][1] + "\t" + info[i][2]);
	}

	pool.init();
	pool.start();

	Frame frame = new Frame("Pool");
	frame.add(pool);
	frame.addWindowListener(new WindowAdapter()
	    {
		public void windowClosing(WindowEvent e)
		{
		    pool.stop();
		    pool.destroy();
		    System.exit(0);
		}
	    }
	);
	frame.pack();
	frame.setVisible(true);

	return frame;
    }


/*-----------------------------------------------------------------------------
 * AppletStub
 *-----------------------------------------------------------------------------
 */
    public String getParameter(String name)
    {
	return (String)params.get(name);
    }

    public boolean isActive()
    {
	return true;
    }

    public URL getDocumentBase()
    {
	return null;
    }

    public URL getCodeBase()
    {
	return null;
    }

    public AppletContext getAppletContext()
    {
	return null;
    }

    public void appletResize(int width, int height)
    {
    }
}
