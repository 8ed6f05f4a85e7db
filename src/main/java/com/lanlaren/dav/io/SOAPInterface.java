package com.lanlaren.dav.io;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.lanlaren.HttpGet.HttpGet;
import com.lanlaren.HttpGet.HttpResponse;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class implements all SOAP-service calls.
 */
public class SOAPInterface {

	/**
	 * The TAG is used for logging.
	 */
	public static final String TAG = SOAPInterface.class.getSimpleName();

	/**
	 * The address of the SOAP-webservice.
	 */
	public static final String baseUrl = "http://lawyer-search.example/webservice/anwaltsuche/wsdl";
	
	/**
	 * Used for basic HTTP-GET or POST (SOAP) requests.
	 */
	private HttpGet httpGet = new HttpGet();

	/**
	 * Get the details about one Anwalt matching the given md5-sum.
	 * 
	 * @param context Access to assets is required.
	 * @param md5sum This MD5-sum identifies the requested Anwalt.
	 * @return An SOAPLawyerDetail, or null when the request fails or its reply is no lawyer.
	 */
	public SOAPLawyerDetail getLawyer(Context context, String md5sum) {
		String xml = null;
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open("mustache/getLawyer.mustache");
			xml = CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs whether or not reading succeeded. closeQuietly does nothing when open failed and
		// left the stream null.
		Closeables.closeQuietly(is);
		// Default compiler, unlike getRandomLawyers: no empty-string substitution is configured
		// for null or missing values.
		Template tpl = Mustache.compiler().compile(xml);
		Map<String, String> data = new HashMap<String, String>();
		data.put("md5sum", md5sum);
		String body = tpl.execute(data);

		HttpResponse httpResponse = null;
		try {
			httpResponse = httpGet.postToURL(SOAPInterface.baseUrl, body);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (httpResponse == null)
			return null;
		try {
			return new SOAPLawyerDetail(httpResponse.body);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Get a list of Anwalts with the given filters. The filters have to be put in key/value format into the params
	 * HashMap.
	 * 
	 * @param context Provides access to assets.
	 * @param params Key/Value HashMap for all filters which shall be applied to the call.
	 * @return A list of lawyers, or null when the request fails or its reply can't be parsed.
	 */
	public List<SOAPLawyerDetail> getRandomLawyers(Context context, HashMap<String, String> params) {
		String xml_text = null;
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open("mustache/getRandomLawyers.mustache");
			xml_text = CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Closeables.closeQuietly(is);

		// nullValue and defaultValue both render as empty text, so callers may pass only the
		// filters they set. Absent keys and null values then yield empty tags instead of an error.
		Mustache.Compiler compiler = Mustache.compiler().nullValue("").defaultValue("");
		Template tpl = compiler.compile(xml_text);

		String body = tpl.execute(params);
		// Logs the full request body at debug level.
		Log.d(TAG, "" + body);

		HttpResponse httpResponse = null;
		try {
			httpResponse = httpGet.postToURL(SOAPInterface.baseUrl, body);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A failed request, or a 404 or 410 without a body, gives null.
		if (httpResponse == null || httpResponse.body == null)
			return null;

		Log.d(TAG, "" + httpResponse.body);

		// Encodes the body with the platform default charset before parsing.
		ByteArrayInputStream xmlStream = new ByteArrayInputStream(httpResponse.body.getBytes());
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// With namespace-aware parsing, unprefixed XPath steps such as //count and //item match
		// only elements in no namespace.
		builderFactory.setNamespaceAware(true);
		// Reject DOCTYPE declarations so no external entities are resolved
		try {
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder builder = null;
		Document doc = null;
		try {
			builder = builderFactory.newDocumentBuilder();
			doc = builder.parse(xmlStream);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (doc == null)
			return null;
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		NodeList nodes;
		String resultCount = "";
		List<SOAPLawyerDetail> out = new ArrayList<SOAPLawyerDetail>();
		try {
			// Takes the total from the first count element and copies it onto every lawyer, so any
			// single result can be used to work out the page count.
			nodes = (NodeList) xpath.compile("//count").evaluate(doc, XPathConstants.NODESET);
			resultCount = nodes.item(0).getTextContent();
			nodes = (NodeList) xpath.compile("//item").evaluate(doc, XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				StringWriter writer = new StringWriter();
				// Each item is written back to its own XML string so SOAPLawyerDetail can parse it
				// as a standalone document.
				TransformerFactory.newInstance().newTransformer()
						.transform(new DOMSource(node), new StreamResult(writer));
				SOAPLawyerDetail lawyer = new SOAPLawyerDetail(writer.toString());
				// Set after construction because the constructor parses only the item and never
				// sees count.
				lawyer.resultCount = resultCount;
				out.add(lawyer);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		// If an XPath or transform error occurs, the lawyers gathered before it are still
		// returned.
		return out;
	}

	/**
	 * Get the possible values of the given parameter.
	 * 
	 * @param context Provides access to assets.
	 * @param parameter The parameter whose possible values are requested.
	 * @return A map of the key/value pairs of all items in the response, or null when the request fails.
	 */
	public Map<String, String> getPossibleValues(Context context, String parameter) {
		String xml = null;
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open("mustache/getPossibleValues.mustache");
			xml = CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Closeables.closeQuietly(is);
		Template tpl = Mustache.compiler().compile(xml);
		Map<String, String> data = new HashMap<String, String>();
		data.put("parameter", parameter);
		String body = tpl.execute(data);

		HttpResponse httpResponse = null;
		try {
			httpResponse = httpGet.postToURL(SOAPInterface.baseUrl, body);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (httpResponse == null || httpResponse.body == null)
			return null;

		ByteArrayInputStream xmlStream = new ByteArrayInputStream(httpResponse.body.getBytes());
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		builderFactory.setNamespaceAware(true);
		// Reject DOCTYPE declarations so no external entities are resolved
		try {
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder builder = null;
		Document doc = null;
		try {
			builder = builderFactory.newDocumentBuilder();
			doc = builder.parse(xmlStream);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		NodeList nodes;
		Map<String, String> out = new HashMap<String, String>();
		try {
			// Each item's first two child nodes become key and value. Whitespace text nodes count
			// as children, so the response must have no whitespace between an item's children.
			// With duplicate keys the later item wins, and response order is lost.
			nodes = (NodeList) xpath.compile("//item").evaluate(doc, XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++) {
				NodeList children = nodes.item(i).getChildNodes();
				Node keyNode = children.item(0);
				Node valueNode = children.item(1);
				out.put(keyNode.getTextContent(), valueNode.getTextContent());
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		}
		
		return out;
	}
}
