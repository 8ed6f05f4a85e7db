/*
 * Turns one lawyer's XML record into public string fields, with all the work done in the
 * constructor. It rejects null or empty text, parses with DOCTYPE declarations disallowed, and
 * then fills each field from the first element of the same name found anywhere in the document by
 * XPath. Repeated item lists are joined into one string. resultCount is not read from the XML;
 * SOAPInterface.getRandomLawyers sets it after construction.
 */
package com.lanlaren.dav.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class parses one lawyer's detail data and provides access to the data via public strings.
 */
public class SOAPLawyerDetail {

	/**
	 * The TAG is used for logging.
	 */
	public static final String TAG = SOAPLawyerDetail.class.getSimpleName();

	/**
	 * The number of results available overall when filtering. This is required to calculate the number of pages of
	 * results.
	 */
	public String resultCount;

	/**
	 * id through md5 each hold the text of the first element with that name, and stay null when
	 * the XML has no such element.
	 */
	public String id, vorname, nachname, e_mail, internetadresse, telefon, telefax;
	public String plz, ort, strasse, land, geschlecht, akademischer_titel;
	/**
	 * rechtsgebiete, fremdsprache and arge join the texts of their item children, and stay null
	 * when there are none.
	 */
	public String adress_art, rechtsanwalt, berufsbezeichnung, md5, rechtsgebiete, fremdsprache, arge, dav_mitglied;
	public String fachanwaltschaft;

	/**
	 * This class only parses the XML-response without internet-access.
	 * 
	 * @param xml_text XML which represent one Anwalt and public API answer "getLawyer".
	 * @throws IllegalArgumentException when the XML is null, empty or can't be parsed.
	 */
	public SOAPLawyerDetail(String xml_text) {
		// Null and empty text are rejected before parsing, with the same exception type that a
		// syntax error raises below.
		if (xml_text == null || xml_text.length() == 0)
			throw new IllegalArgumentException("XML can't be null or empty");
		// getBytes() encodes with the platform default charset.
		ByteArrayInputStream xmlStream = new ByteArrayInputStream(xml_text.getBytes());
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// Because the builder is namespace-aware, unprefixed paths such as //id below match only
		// elements in no namespace.
		builderFactory.setNamespaceAware(true);
		// Reject DOCTYPE declarations so no external entities are resolved
		try {
			// If the parser lacks this feature, the failure is only printed and parsing goes on.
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
			// Only syntax errors are rethrown; SOAPInterface.getLawyer catches this and returns
			// null.
			throw new IllegalArgumentException("XML can't be parsed", e);
		} catch (IOException e) {
			e.printStackTrace();
		}
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		NodeList nodes;
		try {
			// "//" searches the whole document, so with several id elements only the first in
			// document order is kept.
			nodes = (NodeList) xpath.compile("//id").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				id = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//vorname").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				vorname = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//nachname").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				nachname = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//dav_mitglied").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0) {
				dav_mitglied = nodes.item(0).getTextContent();
			}

			nodes = (NodeList) xpath.compile("//e_mail").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				e_mail = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//internetadresse").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				internetadresse = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//telefon").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				telefon = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//telefax").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				telefax = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//plz").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				plz = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//ort").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				ort = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//strasse").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				strasse = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//land").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				land = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//geschlecht").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				geschlecht = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//akademischer_titel").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				akademischer_titel = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//adress_art").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				adress_art = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//rechtsanwalt").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				rechtsanwalt = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//berufsbezeichnung").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				berufsbezeichnung = nodes.item(0).getTextContent();

			nodes = (NodeList) xpath.compile("//md5").evaluate(doc, XPathConstants.NODESET);
			if (nodes.getLength() > 0)
				md5 = nodes.item(0).getTextContent();

			// The i == 0 branch keeps the field from starting with a separator and from being
			// appended to null, which would give "null\n...". Items "A" and "B" give "A\nB".
			nodes = (NodeList) xpath.compile("//rechtsgebiet/item").evaluate(doc, XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++) {
				if (i == 0) {
					rechtsgebiete = nodes.item(i).getTextContent();
				} else {
					rechtsgebiete += "\n" + nodes.item(i).getTextContent();
				}
			}

			nodes = (NodeList) xpath.compile("//fremdsprache/item").evaluate(doc, XPathConstants.NODESET);

			// Joined with a comma and space, so items "A", "B", "C" give "A, B, C".
			for (int i = 0; i < nodes.getLength(); i++) {
				if (i == 0) {
					fremdsprache = nodes.item(i).getTextContent();
				} else {
					fremdsprache += ", " + nodes.item(i).getTextContent();
				}
			}

			// Joined with newlines, like rechtsgebiete.
			nodes = (NodeList) xpath.compile("//arge/item").evaluate(doc, XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++) {
				if (i == 0) {
					arge = nodes.item(i).getTextContent();
				} else {
					arge += "\n" + nodes.item(i).getTextContent();
				}
			}

		} catch (XPathExpressionException e) {
			// An XPath error ends the extraction at that field; values already assigned are kept
			// and the rest stay null.
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		// Only the id and six contact fields are included; String.format prints a null field as
		// "null".
		String s = "id: %s\nVorname: %s\nNachname: %s\nE-Mail: %s\nWeb: %s\nTel: %s\nFax: %s\n";
		return String.format(s, id, vorname, nachname, e_mail, internetadresse, telefon, telefax);
	}
}
