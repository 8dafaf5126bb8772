package com.garsanex.control.util;

import com.garsanex.control.model.Train29;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Maps a flat fixed-width message onto one model object, with field names, sizes and types read
 * from the metadata XML file.
 */
public class FlatMsgToObj extends Train2ToObj{
	Class flatClass = null;

	/**
	 * Constructor of FlatMsgToObj class
	 * @param metaDataFile
	 * @throws Exception
	 */
	public FlatMsgToObj(File metaDataFile, Class shippingMessageClass) throws Exception
	{
		super();
		this.metaFile = metaDataFile;
		this.flatClass = shippingMessageClass;
		XPathFactory factory  = XPathFactory.newInstance();
		// getFlat and setHeaderLevelOneRecords both depend on this XPath instance.
		xPath = factory.newXPath();
	}

	/**
	 * method of Main class
	 * @param arg
	 */
	public static void main(String[] arg)
	{
		try {
			Class trainClass = Class.forName("com.garsanex.control.model.Train29");
			FlatMsgToObj train2ToObj = new FlatMsgToObj(new File(System.getProperty("copybook.train29", "src/main/resources/copybook/train29.xml")),trainClass);
			String train2s = "#RRDC    0001TRAIN291107221420CMMXAM  /*0001AM  5796221107221355892:AAA 3     BNSF:     AM                            BNSF                          8883456000               2230056000                         +ARMN110090L+CNIS413501E=0001SUM0002$0001EOM";

			train2ToObj.traverseMessage(train2s);
			ArrayList objects = train2ToObj.objFlatList;
			for (Object o : objects) System.out.println(ReflectionToStringBuilder.toString(o));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method parses the message header into a flat object and adds it to the list
	 */
	@Override
	protected void traverseMessage(String tmsg) throws Exception {

		// A message whose trimmed length is 0 or 1 adds nothing to objFlatList.
		if(tmsg.trim().length() > 1)
		{
			/**Getting base class object**/
			Object irf = getFlat();

			ArrayList<Object> cloneObjects = new ArrayList<Object>();

			/**Spliting multi chunk objects based on key**/
			String [] multiSplit = tmsg.split("[*]");

			/**Setting header level-1 values**/
			for(int i = 0; i < multiSplit.length; i++)
			{
				String mainQuery = "/messageFormat/recordLayout[@name='hdr']/fieldLayout";
				setHeaderLevelOneRecords(tmsg, mainQuery, irf, flatClass);
			}

			if(cloneObjects.size() > 0)
				objFlatList.addAll(cloneObjects);
			else
				objFlatList.add(irf);
		}
	}


	/**
	 * Gets the type of Object needs to be created
	 * @return
	 * @throws Exception
	 */
	public Object getFlat () throws Exception
	{
		Object irf = null;

		// The file is reopened on each call because an InputSource over a stream can be read only
		// once.
		inputSource = new InputSource(new FileInputStream(metaFile));

		Node node = (Node)xPath.evaluate("/messageFormat", inputSource, XPathConstants.NODE);
		// The root element must be messageFormat with a type attribute; if either is absent this
		// throws NullPointerException.
		String type = node.getAttributes().getNamedItem("type").getNodeValue();

		// The type match ignores case; any other type returns null.
		if(type.equalsIgnoreCase("Train29"))
			irf = new Train29();

		return irf;
	}

	/**
	 * Gets the level1 record of the flat message
	 * @param msg
	 * @param mainQuery
	 * @param obj
	 * @param c
	 * @throws Exception
	 */
	public void setHeaderLevelOneRecords(String msg, String mainQuery, Object obj, Class c) throws Exception
	{
		inputSource = new InputSource(new FileInputStream(metaFile));
		NodeList nodes = (NodeList)xPath.evaluate(mainQuery, inputSource, XPathConstants.NODESET);

		// flag is the running offset into msg, so fields are taken back to back in document order.
		int flag = 0;
		for(int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			// A size attribute that is not an integer throws NumberFormatException.
			int length = Integer.parseInt(node.getAttributes().getNamedItem("size").getNodeValue());
			String name = node.getAttributes().getNamedItem("name").getNodeValue();
			String argType = node.getAttributes().getNamedItem("type").getNodeValue();

			// Parsing stops at the first field that would run past the end, and later fields stay
			// unset. With a 10-character msg and sizes 4, 4, 4, the fields at 0-4 and 4-8 are set,
			// then 8+4=12 exceeds 10 and the loop ends.
			if(flag+length > msg.length())
				break;

			String val = msg.substring(flag, flag+length);
			String method = setMethodName(name);
			setObjectValue(obj, method, argType, val, c);
			flag+=length;
		}
	}
}
