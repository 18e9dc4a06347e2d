/*
 * Checks that a TLS peer's leaf certificate matches the host being connected to, using only the
 * certificate's subject alternative names. verify takes the first peer certificate and passes it
 * to verifyCertificate. That method compares hosts which HostAddressUtil.isIpAddress accepts
 * against IP address entries, and every other host against DNS name entries through
 * matchesHostname. Matching ignores case and allows one leading wildcard label.
 */
package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {


    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    private CertHostnameVerifier() {
    }

    /**
     * IP address entries come before DNS name entries in the returned list.
     */
    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        // 7 and 2 are the X509Certificate alternative-name type tags for IP address and DNS name
        // entries.
        List<String> ipSubjectAltNames = getSubjectAltNames(certificate, 7);
        List<String> dnsSubjectAltNames = getSubjectAltNames(certificate, 2);
        List<String> result = new ArrayList<>(ipSubjectAltNames.size() + dnsSubjectAltNames.size());
        result.addAll(ipSubjectAltNames);
        result.addAll(dnsSubjectAltNames);
        return result;
    }

    /**
     * Each alternative name arrives as a list whose first element is the Integer type and whose
     * second is the value. Entries that are too short, have a null type or value, or have another
     * type are skipped, and a missing extension or a parse failure yields an empty list.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object o : subjectAltNames) {
                List<?> entry = (List<?>) o;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer)entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType != type) {
                    continue;
                }
                String altName = (String) entry.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }


    private boolean verifyDnsName(String host, X509Certificate certificate) {
        // Only the host is lowercased here; matchesHostname lowercases the pattern itself but
        // expects a lowercased hostname.
        String hostName = host.toLowerCase(Locale.US);
        List<String> dns = getSubjectAltNames(certificate, 2);
        for (String cn : dns) {
            if (matchesHostname(hostName, cn)) {
                return true;
            }
        }
        return false;
    }


    private boolean verifyIpAddress(String host, X509Certificate certificate) {
        List<String> ips = getSubjectAltNames(certificate, 7);
        for (int i = 0, size = ips.size(); i < size; ++i) {
            // Case is ignored so hexadecimal IPv6 text matches in either case; the text is not
            // normalized, so differently written forms of one address do not match.
            if (host.equalsIgnoreCase(ips.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String host, X509Certificate certificate) {
        return HostAddressUtil.isIpAddress(host)
                ? verifyIpAddress(host, certificate)
                : verifyDnsName(host, certificate);
    }


    public boolean matchesHostname(String hostname, String pattern) {
        // 처리 도메인 및 IP 주소가 정상 범위에 있지 않으면
        if (hostname == null
                || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }

        // 모든 패턴은 ".", 리드 및 FQDN (Fully Qualified Domain Name)로 간주 되므로
        if (!hostname.endsWith(".")) {
            // With a trailing dot on both sides, "example.com" and "example.com." compare equal.
            hostname += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }

        //대소문자 변환
        pattern = pattern.toLowerCase(Locale.US);
        if (!pattern.contains("*")) {
            // 도메인 이름이 정확하게 일치해야
            return hostname.equals(pattern);
        }
        // A wildcard is accepted only as the whole first label, and only once: "*.example.com"
        // passes, while "w*.example.com" and "*.*.com" do not.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }

        // 호스트 이름이 패턴보다 짧으면 불일치
        if (hostname.length() < pattern.length()) {
            return false;
        }

        if ("*.".equals(pattern)) {
            return false;
        }

        // 찾을 hostname 부분이 포함된 경우
        String remainder = pattern.substring(1);
        if (!hostname.endsWith(remainder)) {
            return false;
        }

        // 서브 도메인이 더 포함 된 경우
        int prefixLength = hostname.length() - remainder.length();
        if (prefixLength > 0) {
            int nextDot = hostname.lastIndexOf('.', prefixLength-1);
            if (nextDot != -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // Only the first peer certificate, the leaf, is checked; an SSLException while reading
            // the peer chain, such as an unverified peer, counts as a mismatch.
            return verifyCertificate(hostname,  (java.security.cert.X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
